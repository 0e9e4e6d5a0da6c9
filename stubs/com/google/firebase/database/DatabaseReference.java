/*
 * Stand-in for the Firebase realtime database (not served here): the members that
 * CyneVex_SpashScreenActivity calls. The database is a local JSON file named by the system
 * property "firebase.database.json"; each registered child gets its value from it, on the main
 * looper. With no such file every listener gets a database error.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** A place in the database: the path of child names from the root. */
public class DatabaseReference {
    private final FirebaseDatabase database;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String name) {
        List<String> childPath = new ArrayList<>(path);
        childPath.add(name);
        return new DatabaseReference(database, childPath);
    }

    /** The last part of the path, null at the root. */
    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    /** Hands the value at this place, or the error, to the listener on the main looper. */
    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (database.root == null) {
                    listener.onCancelled(new DatabaseError());
                    return;
                }
                Object value = database.root;
                for (String part : path) {
                    value = value instanceof JSONObject ? ((JSONObject) value).opt(part) : null;
                }
                listener.onDataChange(new DataSnapshot(DatabaseReference.this, value));
            }
        });
        return listener;
    }
}
