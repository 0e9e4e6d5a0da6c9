/*
 * Handles AppLovin MAX banner callbacks for a container that has a fallback. A successful load
 * puts the MaxAdView into the container, as ApplovinBannerListener does. A load or display failure
 * passes the stored activity, container and placement id to MediaHelper.showBannerAd.
 */
package app.ads.banner;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import app.ads.core.AdLog;
import app.media.util.MediaHelper;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;

public final class ApplovinBannerLoadListener implements MaxAdViewAdListener {

    public final LinearLayout container;
    public final MaxAdView adView;
    /**
     * The activity and placementId are read only on the failure paths, to pass on to
     * MediaHelper.showBannerAd.
     */
    public final Activity activity;
    public final String placementId;

    public ApplovinBannerLoadListener(LinearLayout container, MaxAdView adView, Activity activity, String placementId) {
        super();
        this.container = container;
        this.adView = adView;
        this.activity = activity;
        this.placementId = placementId;
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {

    }

    @Override
    public void onAdLoadFailed(String s, MaxError maxError) {
        AdLog.log("LoadBannerAd", "loadApplovinBanner - failed "+maxError.getMessage());
        // Unlike ApplovinBannerListener, a failure here does not hide the container; activity,
        // container and placement id are passed to MediaHelper.showBannerAd instead.
        MediaHelper.showBannerAd(activity, container, placementId);
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        AdLog.log("LoadBannerAd", "loadApplovinBanner - failed "+maxError.getMessage());
        // A display failure takes the same route as a load failure, so both cases end in one
        // fallback call.
        MediaHelper.showBannerAd(activity, container, placementId);
    }


    @Override
    public void onAdLoaded(MaxAd maxAd) {
        AdLog.log("LoadBannerAd", "loadApplovinBanner - loaded ");
        container.setVisibility(View.VISIBLE);
        // This removes any previous child, including adView itself after an earlier load, before
        // adding it again. It keeps the container to exactly one banner.
        container.removeAllViews();
        container.addView(adView);
    }

    @Override
    public void onAdCollapsed(MaxAd ad) {

    }

    @Override
    public void onAdDisplayed(MaxAd ad) {

    }

    @Override
    public void onAdExpanded(MaxAd ad) {

    }

    @Override
    public void onAdHidden(MaxAd ad) {

    }

}
