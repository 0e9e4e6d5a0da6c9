/*
 * Wraps the private SharedPreferences file named after the package plus "_preferences".
 * getInstance builds a new wrapper on every call and caches none.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's default preferences (the library screen's "remember_last_tab" and "last_page").
 */
public class AppPreferences {
    public final SharedPreferences preferences;

    private AppPreferences(Context context) {
        preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static AppPreferences getInstance(Context context) {
        return new AppPreferences(context);
    }
}
