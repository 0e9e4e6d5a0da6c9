/*
 * Stand-in for the Firebase realtime database (not served here), under the names that
 * CyneVex_SpashScreenActivity calls. The database is a local JSON file named by the system
 * property "firebase.database.json"; each registered child gets its value from it, on the main
 * looper. With no such file every listener gets a database error.
 */
package c.f.d.n.s;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A path in the database; d is the root. */
public final class j {
    public static final j d = new j(Collections.emptyList());
    final List<String> parts;

    private j(List<String> parts) {
        this.parts = parts;
    }

    public j a(String child) {
        List<String> more = new ArrayList<>(parts);
        more.add(child);
        return new j(more);
    }

    public String b() {
        return parts.isEmpty() ? null : parts.get(parts.size() - 1);
    }
}
