/*
 * Logs the outcome of a Meta Audience Network banner load and changes no view.
 */
package app.ads.banner;

import app.ads.core.AdLog;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

public final class FacebookBannerListener implements AdListener {

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // The error message from AdError is the only detail recorded; the Ad argument is not read.
        AdLog.log("BannerAdFailed", "loadFacebookBannerFailed - failed "+adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        AdLog.log("BannerAdFailed", "loadFacebookBannerFailed - loaded");
    }

}
