/*
 * Handles the outcome of a Facebook native ad preload. Unlike the AppLovin listener, it does not
 * touch the container on success: it stores the ad in the static NativeAdPreloader.loadedAd slot,
 * which the Google listeners also write to. On error it logs the message and passes the activity,
 * container, hide flag and placement on to MediaHelper.preloadNativeAd.
 */
package app.ads.nativepreload;

import android.app.Activity;
import android.widget.LinearLayout;

import app.ads.core.AdLog;
import app.common.MessageBuilder;
import app.media.util.MediaHelper;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

public final class FacebookPreloadListener implements NativeAdListener {
    
    public final Activity activity;
    public final LinearLayout container;
    public final boolean hideOnFailure;
    public final String placement;
    public final com.facebook.ads.NativeAd nativeAd;

    public FacebookPreloadListener(final Activity activity, final LinearLayout container, final boolean hideOnFailure, final String placement, final com.facebook.ads.NativeAd nativeAd) {
        super();
        this.activity = activity;
        this.container = container;
        this.hideOnFailure = hideOnFailure;
        this.placement = placement;
        this.nativeAd = nativeAd;
    }

    @Override
    public void onAdLoaded(final Ad ad) {
        AdLog.log("PreLoadNativeAd", "preloadFacebookNative - loaded ");
        // Stores the ad held in the field, not the callback's argument, and overwrites whatever ad
        // another loader put there before.
        NativeAdPreloader.loadedAd = nativeAd;
    }

    @Override
    public void onError(final Ad ad, final AdError adError) {
        AdLog.log("PreLoadNativeAd", MessageBuilder.of("preloadFacebookNative - failed ").append(adError.getErrorMessage()).toString());
        MediaHelper.preloadNativeAd(this.activity, this.container, this.hideOnFailure, this.placement);
    }

    /**
     * Clicks, impressions and media downloads need no handling here.
     */
    @Override
    public void onAdClicked(final Ad ad) {
    }

    @Override
    public void onLoggingImpression(final Ad ad) {
    }

    @Override
    public void onMediaDownloaded(final Ad ad) {
    }
}
