/*
 * Stand-in for the AppLovin MAX SDK (not served here; ad services are not rebuilt).
 * Called members only: every load fails on the main looper, saying that no ad service is
 * reachable, so the app's fallback code runs. Nothing is ever filled.
 */
package com.applovin.mediation;

import android.os.Handler;
import android.os.Looper;

public interface MaxError {
    MaxError NO_SERVICE = () -> "No ad service is reachable";

    String getMessage();

    /** Ends a load the way every load ends here: failed, later, on the main looper. */
    static void failLater(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
