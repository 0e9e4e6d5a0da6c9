/*
 * Stand-in for the AppLovin MAX SDK (not served here; ad services are not rebuilt).
 * Called members only: every load fails on the main looper, saying that no ad service is
 * reachable, so the app's fallback code runs. Nothing is ever filled.
 */
package com.applovin.mediation.nativeAds;

import android.content.Context;

import com.applovin.mediation.MaxError;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(MaxNativeAdView nativeAdView) {
        MaxError.failLater(() -> {
            if (listener != null) {
                listener.onNativeAdLoadFailed(adUnitId, MaxError.NO_SERVICE);
            }
        });
    }
}
