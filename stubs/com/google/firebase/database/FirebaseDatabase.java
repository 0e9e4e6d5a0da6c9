/*
 * Stand-in for the Firebase realtime database (not served here): the members that
 * CyneVex_SpashScreenActivity calls. It takes the real FirebaseApp (firebase-common), but
 * whatever database URL the app gives, the database is the local JSON file named by the system
 * property "firebase.database.json": that setting points it at this machine. Each registered
 * child gets its value from it, on the main looper. With no such file every listener gets a
 * database error.
 */
package com.google.firebase.database;

import com.google.firebase.FirebaseApp;

import org.json.JSONObject;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

public class FirebaseDatabase {
    /** The database content, or null when the file is missing or not JSON. */
    JSONObject root;

    /** Reads the JSON file that the setting names now. */
    private FirebaseDatabase() {
        try {
            String file = System.getProperty("firebase.database.json");
            root = new JSONObject(new String(Files.readAllBytes(new File(file).toPath()), "UTF-8"));
        } catch (Exception e) {
            // no file, or not JSON: every listener gets a database error
        }
    }

    public static FirebaseDatabase getInstance(FirebaseApp app, String url) {
        return new FirebaseDatabase();
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, Collections.<String>emptyList());
    }
}
