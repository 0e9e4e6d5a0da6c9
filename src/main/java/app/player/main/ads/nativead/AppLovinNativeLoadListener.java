/*
 * Listens to an AppLovin MAX native load for one layout slot. On success it puts the ready-made
 * MaxNativeAdView into the container and shows the container. On failure it logs the error and
 * passes the stored activity, layout, size flag and network string to MediaHelper.showNativeAd,
 * which tries the slot again.
 */
package app.player.main.ads.nativead;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import app.ads.core.AdLog;
import app.media.util.MediaHelper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

/**
 * Puts a loaded AppLovin native ad into its layout; a failure falls back through
 * MediaHelper.showNativeAd.
 */
public final class AppLovinNativeLoadListener extends MaxNativeAdListener {

    public final LinearLayout container;
    public final Activity activity;
    public final boolean isSmall;
    public final String network;

    public AppLovinNativeLoadListener(LinearLayout container, Activity activity, boolean isSmall, String network) {
        this.container = container;
        this.activity = activity;
        this.isSmall = isSmall;
        this.network = network;
    }

    @Override
    public void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd ad) {
        AdLog.log("LoadNativeAd", "loadApplovinNative - loaded");
        // Clearing first keeps earlier children from stacking beside the new ad when the same
        // container is reused for another load.
        container.removeAllViews();
        container.addView(nativeAdView);
        // The container is made visible only after the ad view is in it, so a successful load
        // never shows an empty slot.
        container.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNativeAdLoadFailed(String adUnitId, MaxError error) {
        AdLog.log("LoadNativeAd", "loadApplovinNative - failed " + error.getMessage());
        MediaHelper.showNativeAd(activity, container, isSmall, network);
    }
}
