/*
 * Stand-in for the AppLovin MAX SDK (not served here; ad services are not rebuilt).
 * Called members only: every load fails on the main looper, saying that no ad service is
 * reachable, so the app's fallback code runs. Nothing is ever filled.
 */
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        MaxError.failLater(() -> {
            if (listener != null) {
                listener.onAdLoadFailed(adUnitId, MaxError.NO_SERVICE);
            }
        });
    }
}
