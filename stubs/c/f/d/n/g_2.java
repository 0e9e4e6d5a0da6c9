/*
 * Stand-in for the Firebase realtime database (not served here), under the names that
 * CyneVex_SpashScreenActivity calls. It takes the real FirebaseApp (firebase-common), but
 * whatever database URL the app gives, the database is the local JSON file named by the system
 * property "firebase.database.json": that setting points it at this machine. Each registered
 * child gets its value from it, on the main looper. With no such file every listener gets a
 * database error.
 */
package c.f.d.n;

import c.f.d.n.s.Repo;

import com.google.firebase.FirebaseApp;

/** A database: c_4 is its repository, made by a(). */
public class g_2 {
    public Repo c_4;

    public static g_2 a(FirebaseApp app, String url) {
        return new g_2();
    }

    /** Opens the repository once, from the JSON file that the setting names now. */
    public void a() {
        if (c_4 == null) {
            c_4 = new Repo(System.getProperty("firebase.database.json"));
        }
    }
}
