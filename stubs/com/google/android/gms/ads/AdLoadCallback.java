/*
 * Stand-in for the Google Mobile Ads SDK (not served here; ad services are not rebuilt).
 * Called members only: every load fails on the main looper, saying that no ad service is
 * reachable, so the app's fallback code runs. Nothing is ever filled.
 */
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    /** Ends a load the way every load ends here: failed, later, on the main looper. */
    public static void failLater(AdLoadCallback<?> callback) {
        AdError.failLater(() -> callback.onAdFailedToLoad(LoadAdError.noService()));
    }
}
