/*
 * Stand-in for the Firebase realtime database (not served here), under the names that
 * CyneVex_SpashScreenActivity calls. The database is a local JSON file named by the system
 * property "firebase.database.json"; each registered child gets its value from it, on the main
 * looper. With no such file every listener gets a database error.
 */
package c.f.d.n;

/** A database exception. */
public class d_2 extends RuntimeException {
    public d_2(String message) {
        super(message);
    }
}
