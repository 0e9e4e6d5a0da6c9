/*
 * Stand-in for the Firebase realtime database (not served here), under the names that
 * CyneVex_SpashScreenActivity calls. The database is a local JSON file named by the system
 * property "firebase.database.json"; each registered child gets its value from it, on the main
 * looper. With no such file every listener gets a database error.
 */
package c.f.d.n;

/** A data snapshot: b is its reference, a.a its node. */
public class b_2 {
    public final e_2 b;
    public final Indexed a;

    public b_2(e_2 ref, Object value) {
        this.b = ref;
        this.a = new Indexed(new Node(value));
    }

    public static final class Indexed {
        public final Node a;

        Indexed(Node node) {
            this.a = node;
        }
    }

    public static final class Node {
        private final Object value;

        Node(Object value) {
            this.value = value;
        }

        public Object getValue() {
            return value;
        }
    }
}
