/*
 * Stand-in for the Google Mobile Ads SDK (not served here; ad services are not rebuilt).
 * Called members only: every load fails on the main looper, saying that no ad service is
 * reachable, so the app's fallback code runs. Nothing is ever filled.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdError {
    public static final String NO_SERVICE = "No ad service is reachable";
    private final String message;

    public AdError(int code, String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    /** Runs the failure callback later on the main looper, as a real load would end. */
    static void failLater(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
