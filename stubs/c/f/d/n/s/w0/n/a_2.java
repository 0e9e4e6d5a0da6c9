/*
 * Stand-in for the Firebase realtime database (not served here), under the names that
 * CyneVex_SpashScreenActivity calls. The database is a local JSON file named by the system
 * property "firebase.database.json"; each registered child gets its value from it, on the main
 * looper. With no such file every listener gets a database error.
 */
package c.f.d.n.s.w0.n;

/** Converts a database value to the class asked for. */
public final class a_2 {
    @SuppressWarnings("unchecked")
    public static <T> T a(Object value, Class<T> type) {
        if (value == null || type.isInstance(value)) {
            return (T) value;
        }
        if (value instanceof Number) {
            Number n = (Number) value;
            if (type == Integer.class) {
                return (T) Integer.valueOf(n.intValue());
            }
        }
        throw new c.f.d.n.d_2("Can't convert " + value.getClass().getName() + " to " + type.getName());
    }
}
