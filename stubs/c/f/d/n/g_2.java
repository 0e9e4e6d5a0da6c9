/*
 * Stand-in for the Firebase realtime database (not served here), under the names that
 * CyneVex_SpashScreenActivity calls. The database is a local JSON file named by the system
 * property "firebase.database.json"; each registered child gets its value from it, on the main
 * looper. With no such file every listener gets a database error.
 */
package c.f.d.n;

import c.f.d.n.s.Repo;

/** A database: c_4 is its repository, made by a(). */
public class g_2 {
    private final String url;
    public Repo c_4;

    private g_2(String url) {
        this.url = url;
    }

    public static g_2 a(c.f.d.g_2 app, String url) {
        return new g_2(url);
    }

    /** Opens the repository once. */
    public void a() {
        if (c_4 == null) {
            c_4 = new Repo(url);
        }
    }
}
