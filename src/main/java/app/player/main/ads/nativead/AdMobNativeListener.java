/*
 * Receives an AdMob native ad once it has loaded. It logs the load and passes the ad to
 * AdLog.showGoogleNativeAd for display, together with the activity and the target layout kept from
 * construction.
 */
package app.player.main.ads.nativead;

import android.app.Activity;
import android.widget.LinearLayout;

import app.ads.core.AdLog;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Puts a loaded AdMob native ad into its layout.
 */
public final class AdMobNativeListener implements NativeAd.OnNativeAdLoadedListener {

    public final LinearLayout container;
    public final boolean isSmall;
    public final Activity activity;

    public AdMobNativeListener(LinearLayout container, boolean isSmall, Activity activity) {
        this.container = container;
        this.isSmall = isSmall;
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        AdLog.log("LoadNativeAd", "loadGoogleNative - loaded");
        AdLog.showGoogleNativeAd(activity, container, nativeAd);
    }
}
