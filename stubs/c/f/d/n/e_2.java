/*
 * Stand-in for the Firebase realtime database (not served here), under the names that
 * CyneVex_SpashScreenActivity calls. The database is a local JSON file named by the system
 * property "firebase.database.json"; each registered child gets its value from it, on the main
 * looper. With no such file every listener gets a database error.
 */
package c.f.d.n;

import c.f.d.n.s.Repo;
import c.f.d.n.s.j;

/** A reference to a place in the database. */
public class e_2 {
    private final Repo repo;
    private final j path;

    public e_2(Repo repo, j path) {
        this.repo = repo;
        this.path = path;
    }

    /** The child reference. */
    public e_2 a(String child) {
        return new e_2(repo, path.a(child));
    }

    /** The key: the last part of the path, null at the root. */
    public String a() {
        return path.b();
    }

    /** Adds a value listener; it hears the current value. */
    public o a(o listener) {
        repo.a(this, path, listener);
        return listener;
    }
}
