/*
 * Stand-in for the AppLovin MAX SDK (not served here; ad services are not rebuilt).
 * Called members only: every load fails on the main looper, saying that no ad service is
 * reachable, so the app's fallback code runs. Nothing is ever filled.
 */
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        MaxError.failLater(() -> {
            if (listener != null) {
                listener.onAdLoadFailed(adUnitId, MaxError.NO_SERVICE);
            }
        });
    }

    public void showAd() {
    }
}
