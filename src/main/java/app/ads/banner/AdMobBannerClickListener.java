package app.ads.banner;

import android.app.Activity;
import android.widget.LinearLayout;

import app.ads.core.AdLog;
import app.media.util.MediaHelper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

/**
 * Listens to an AdMob banner of the banner sequence. A failure takes the banner out and falls
 * back through MediaHelper.showBannerAd with the network that failed.
 */
public final class AdMobBannerClickListener extends AdListener {

    public final AdView adView;
    public final Activity activity;
    public final LinearLayout container;
    public final String network;

    public AdMobBannerClickListener(AdView adView, Activity activity, LinearLayout container, String network) {
        this.adView = adView;
        this.activity = activity;
        this.container = container;
        this.network = network;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        AdLog.log("LoadBannerAd", "loadGoogleBanner - failed " + loadAdError.getMessage());
        container.removeView(adView);
        MediaHelper.showBannerAd(activity, container, network);
    }

    @Override
    public void onAdLoaded() {
        AdLog.log("LoadBannerAd", "loadGoogleBanner - loaded");
    }
}
