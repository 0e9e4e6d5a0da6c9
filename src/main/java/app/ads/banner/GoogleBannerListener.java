/*
 * Logs whether a Google Mobile Ads banner loaded, calling the base AdListener first in both
 * callbacks so its default behaviour still runs.
 */
package app.ads.banner;

import app.ads.core.AdLog;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class GoogleBannerListener extends AdListener {

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        AdLog.log("BannerAdFailed", "loadGoogleBannerFailed - failed "+loadAdError.getMessage());
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        AdLog.log("BannerAdFailed", "loadGoogleBannerFailed - loaded");
    }

}
