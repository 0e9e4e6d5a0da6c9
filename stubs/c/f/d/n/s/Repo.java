/*
 * Stand-in for the Firebase realtime database (not served here), under the names that
 * CyneVex_SpashScreenActivity calls. The database is a local JSON file named by the system
 * property "firebase.database.json"; each registered child gets its value from it, on the main
 * looper. With no such file every listener gets a database error.
 */
package c.f.d.n.s;

import android.os.Handler;
import android.os.Looper;

import c.f.d.n.b_2;
import c.f.d.n.c_2;
import c.f.d.n.e_2;
import c.f.d.n.o;

import org.json.JSONObject;

import java.io.File;
import java.nio.file.Files;

/** The database content, read once from the JSON file. */
public final class Repo {
    private final JSONObject root;

    public Repo(String file) {
        JSONObject data = null;
        try {
            data = new JSONObject(new String(Files.readAllBytes(new File(file).toPath()), "UTF-8"));
        } catch (Exception e) {
            // no file, or not JSON: every listener gets a database error
        }
        this.root = data;
    }

    /** Hands the value at the path, or the error, to the listener on the main looper. */
    public void a(e_2 ref, j path, o listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (root == null) {
                listener.a(new c_2());
                return;
            }
            Object value = root;
            for (String part : path.parts) {
                value = value instanceof JSONObject ? ((JSONObject) value).opt(part) : null;
            }
            listener.a(new b_2(ref, value));
        });
    }
}
