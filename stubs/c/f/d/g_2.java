/*
 * Stand-in for the Firebase realtime database (not served here), under the names that
 * CyneVex_SpashScreenActivity calls. The database is a local JSON file named by the system
 * property "firebase.database.json"; each registered child gets its value from it, on the main
 * looper. With no such file every listener gets a database error.
 */
package c.f.d;

/** The default Firebase app: its options name the database (the JSON file) and the project. */
public final class g_2 {
    /** Options: c_4 is the database URL (here the JSON file, from the setting), g the project id. */
    public final Options c_4 = new Options(System.getProperty("firebase.database.json"), "local");

    /** The default app, with the setting as it is now. */
    public static g_2 e() {
        return new g_2();
    }

    /** Checks that the app is usable; this one always is. */
    public void a() {
    }

    public static final class Options {
        public final String c_4;
        public final String g;

        Options(String databaseUrl, String projectId) {
            this.c_4 = databaseUrl;
            this.g = projectId;
        }
    }
}
