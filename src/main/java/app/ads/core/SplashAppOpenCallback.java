/*
 * App open ad callbacks for the splash screen. Both dismissal and failure to show call
 * AdLog.proceed with the activity and callback held in params, so the splash flow continues
 * whichever way the ad ends.
 */
package app.ads.core;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class SplashAppOpenCallback extends FullScreenContentCallback {

    public final AdLog.AppOpenLoadParams params;

    public SplashAppOpenCallback(AdLog.AppOpenLoadParams params) {
        super();
        this.params = params;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        AdLog.log("AdsMasterClass", "showSplashAppOpenAd - dismiss");
        AdLog.proceed(params.activity, params.callback);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        // This is the same call as on dismissal, so a failed ad does not leave the splash screen
        // waiting.
        AdLog.proceed(params.activity, params.callback);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        super.onAdShowedFullScreenContent();
    }

}
