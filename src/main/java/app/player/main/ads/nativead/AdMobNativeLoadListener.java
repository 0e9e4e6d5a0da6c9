/*
 * Handles the failure side of an AdMob native load. It logs the SDK's error message, then calls
 * MediaHelper.showNativeAd with the activity, layout, size flag and network string it was built
 * with, so the native slot gets another attempt. Only onAdFailedToLoad is overridden, so the other
 * AdListener callbacks keep their default behaviour.
 */
package app.player.main.ads.nativead;

import android.app.Activity;
import android.widget.LinearLayout;

import app.ads.core.AdLog;
import app.media.util.MediaHelper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * A failed AdMob native load of the native sequence falls back through MediaHelper.showNativeAd.
 */
public final class AdMobNativeLoadListener extends AdListener {

    public final Activity activity;
    public final LinearLayout container;
    public final boolean isSmall;
    /**
     * Passed through unchanged to MediaHelper.showNativeAd; this class does not read it otherwise.
     */
    public final String network;

    public AdMobNativeLoadListener(Activity activity, LinearLayout container, boolean isSmall, String network) {
        this.activity = activity;
        this.container = container;
        this.isSmall = isSmall;
        this.network = network;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        AdLog.log("LoadNativeAd", "loadGoogleNative - failed " + loadAdError.getMessage());
        MediaHelper.showNativeAd(activity, container, isSmall, network);
    }
}
