/*
 * Full-screen callbacks for an app open ad held by AppOpenManager. On dismissal, the ad and the
 * static isAdShowing flag are cleared, and the config's splashShown and appOpenShown flags are
 * reset. A new load then starts with the id from AdLog.getAdId(appOpenSequence). A failure to show
 * clears the ad and the flag but starts no new load.
 */
package app.ads.core;

import com.example.djmixerplayer.adsdata.ads_utils.AppOpenManager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AppOpenFetchCallback extends FullScreenContentCallback {

    public final AppOpenManager appOpenManager;

    public AppOpenFetchCallback(AppOpenManager manager) {
        super();
        this.appOpenManager = manager;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        AdLog.log("AppOpenManager", "fetchAppOpenAd - dismiss");
        // The finished ad is dropped before the reload, so the manager never holds an ad that was
        // already shown.
        appOpenManager.appOpenAd = null;
        AppOpenManager.isAdShowing = false;
        AdLog.config.splashShown = false;
        AdLog.config.appOpenShown = false;
        appOpenManager.loadAppOpenAd(AdLog.getAdId(AdLog.config.appOpenSequence));
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        appOpenManager.appOpenAd = null;
        AppOpenManager.isAdShowing = false;
    }

    @Override
    public void onAdImpression() {
        super.onAdImpression();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
        AdLog.log("AppOpenManager", "fetchAppOpenAd - show");
    }

}
