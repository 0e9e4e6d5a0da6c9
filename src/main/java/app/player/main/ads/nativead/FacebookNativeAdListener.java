/*
 * Listens to a Facebook Audience Network native load for one layout slot. On success it renders
 * the NativeAd it was built with through AdLog.showFacebookNativeAd. On error it logs the SDK
 * message and calls MediaHelper.showNativeAd with its stored activity, layout, size flag and
 * network, so the slot is tried again.
 */
package app.player.main.ads.nativead;

import android.app.Activity;
import android.widget.LinearLayout;

import app.ads.core.AdLog;
import app.media.util.MediaHelper;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

/**
 * Puts a loaded Facebook native ad into its layout; a failure falls back through
 * MediaHelper.showNativeAd.
 */
public final class FacebookNativeAdListener implements NativeAdListener {

    public final Activity activity;
    public final LinearLayout container;
    public final boolean isSmall;
    public final String network;
    /**
     * This is the same NativeAd whose load this listener reports; onAdLoaded renders this field,
     * not its Ad argument.
     */
    public final NativeAd nativeAd;

    public FacebookNativeAdListener(Activity activity, LinearLayout container, boolean isSmall, String network, NativeAd nativeAd) {
        this.activity = activity;
        this.container = container;
        this.isSmall = isSmall;
        this.network = network;
        this.nativeAd = nativeAd;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        AdLog.log("LoadNativeAd", "loadFacebookNative - loaded");
        AdLog.showFacebookNativeAd(activity, container, nativeAd);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        AdLog.log("LoadNativeAd", "loadFacebookNative - failed " + adError.getErrorMessage());
        MediaHelper.showNativeAd(activity, container, isSmall, network);
    }

    /**
     * Clicks, impressions and media downloads need no handling here, so these three callbacks are
     * left empty.
     */
    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }
}
