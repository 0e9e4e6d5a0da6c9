/*
 * Stand-in for the Firebase realtime database (not served here): the members that
 * CyneVex_SpashScreenActivity calls. The database is a local JSON file named by the system
 * property "firebase.database.json"; each registered child gets its value from it, on the main
 * looper. With no such file every listener gets a database error.
 */
package com.google.firebase.database;

/** The value at a reference when it was read. */
public class DataSnapshot {
    private final DatabaseReference reference;
    private final Object value;

    DataSnapshot(DatabaseReference reference, Object value) {
        this.reference = reference;
        this.value = value;
    }

    public String getKey() {
        return reference.getKey();
    }

    /** The value as the class asked for; a number converts to Integer, a missing node is null. */
    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> type) {
        if (value == null || type.isInstance(value)) {
            return (T) value;
        }
        if (value instanceof Number && type == Integer.class) {
            return (T) Integer.valueOf(((Number) value).intValue());
        }
        throw new DatabaseException("Can't convert " + value.getClass().getName() + " to " + type.getName());
    }
}
