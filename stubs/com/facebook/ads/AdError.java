/*
 * Stand-in for the Facebook Audience Network SDK (not served here; ad services are not rebuilt).
 * Called members only: every load fails on the main looper, saying that no ad service is
 * reachable, so the app's fallback code runs. Nothing is ever filled.
 */
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

public class AdError {
    static final AdError NO_SERVICE = new AdError(1000, "No ad service is reachable");
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /** Ends a load the way every load ends here: failed, later, on the main looper. */
    static void failLater(Ad ad, AdListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(ad, NO_SERVICE));
        }
    }
}
