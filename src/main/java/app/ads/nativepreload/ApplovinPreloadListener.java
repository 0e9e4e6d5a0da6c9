/*
 * Receives the result of an AppLovin MAX native ad preload for one container. On success the
 * rendered ad view goes straight into the container, which is then shown. On failure the error
 * message is logged, and the same activity, container, hide flag and placement are handed to
 * MediaHelper.preloadNativeAd.
 */
package app.ads.nativepreload;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import app.ads.core.AdLog;
import app.common.MessageBuilder;
import app.media.util.MediaHelper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

public final class ApplovinPreloadListener extends MaxNativeAdListener {
    
    public final LinearLayout container;
    public final Activity activity;
    /**
     * Kept only to be passed back to MediaHelper.preloadNativeAd on failure; this class never
     * reads it itself.
     */
    public final boolean hideOnFailure;
    public final String placement;

    public ApplovinPreloadListener(final LinearLayout container, final Activity activity, final boolean hideOnFailure, final String placement) {
        super();
        this.container = container;
        this.activity = activity;
        this.hideOnFailure = hideOnFailure;
        this.placement = placement;
    }

    @Override
    public void onNativeAdLoadFailed(final String s, final MaxError maxError) {
        super.onNativeAdLoadFailed(s, maxError);
        AdLog.log("PreLoadNativeAd", MessageBuilder.of("preloadApplovinNative - failed ").append(maxError.getMessage()).toString());
        MediaHelper.preloadNativeAd(this.activity, this.container, this.hideOnFailure, this.placement);
    }

    @Override
    public void onNativeAdLoaded(final MaxNativeAdView maxNativeAdView, final MaxAd maxAd) {
        super.onNativeAdLoaded(maxNativeAdView, maxAd);
        AdLog.log("PreLoadNativeAd", "preloadApplovinNative - loaded ");
        // Visibility is set first so a container hidden earlier shows again; clearing old children
        // keeps just this one ad view inside.
        this.container.setVisibility(View.VISIBLE);
        this.container.removeAllViews();
        this.container.addView(maxNativeAdView);
    }
}
