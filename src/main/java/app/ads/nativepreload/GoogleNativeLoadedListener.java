/*
 * Stores a loaded Google native ad in the shared NativeAdPreloader.loadedAd slot, replacing any
 * earlier ad. It logs under the same tag as GoogleAdFailedListener.
 */
package app.ads.nativepreload;

import app.ads.core.AdLog;

import com.google.android.gms.ads.nativead.NativeAd;

public final class GoogleNativeLoadedListener implements NativeAd.OnNativeAdLoadedListener {

    public GoogleNativeLoadedListener() {
        super();
    }

    @Override
    public void onNativeAdLoaded(final NativeAd nativeAd) {
        AdLog.log("PreLoadNativeAdFailed", "preloadGoogleNativeFailed - loaded");
        NativeAdPreloader.loadedAd = nativeAd;
    }
}
