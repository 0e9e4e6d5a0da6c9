/*
 * Stand-in for the Firebase realtime database (not served here): the members that
 * CyneVex_SpashScreenActivity calls. The database is a local JSON file named by the system
 * property "firebase.database.json"; each registered child gets its value from it, on the main
 * looper. With no such file every listener gets a database error.
 */
package com.google.firebase.database;

/** Hears the value of a reference, or the error that kept it from being read. */
public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
