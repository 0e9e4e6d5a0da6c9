/*
 * Shows an AppLovin MAX banner in a LinearLayout, or hides that layout when the banner fails to
 * load or display. The container and the MaxAdView are fixed at construction and shared by every
 * callback. Callbacks other than load and failure do nothing.
 */
package app.ads.banner;

import android.view.View;
import android.widget.LinearLayout;

import app.ads.core.AdLog;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;

public final class ApplovinBannerListener implements MaxAdViewAdListener {

    public final LinearLayout container;
    public final MaxAdView adView;

    public ApplovinBannerListener(LinearLayout container, MaxAdView adView) {
        super();
        this.container = container;
        this.adView = adView;
    }

    @Override
    public void onAdClicked(MaxAd maxAd) {

    }

    @Override
    public void onAdLoadFailed(String s, MaxError maxError) {
        AdLog.log("BannerAdFailed", "loadApplovinBannerFailed - failed "+maxError.getMessage());
        // GONE rather than INVISIBLE, so the empty banner area takes no space in the layout.
        container.setVisibility(View.GONE);
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        AdLog.log("BannerAdFailed", "loadApplovinBannerFailed - failed "+maxError.getMessage());
        container.setVisibility(View.GONE);
    }


    @Override
    public void onAdLoaded(MaxAd maxAd) {
        // This log line uses the "BannerAdFailed" tag even on success, so filtering on that tag
        // shows both outcomes.
        AdLog.log("BannerAdFailed", "loadApplovinBannerFailed - loaded ");
        container.setVisibility(View.VISIBLE);
        // Clearing first means a repeated onAdLoaded for the same view does not fail. Android's
        // addView throws if the child still has a parent, and here that parent would be this
        // container.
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
