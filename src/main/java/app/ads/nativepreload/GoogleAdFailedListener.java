/*
 * Logs a Google native ad load failure with the SDK's message under its own failure tag. Unlike
 * the preloader's inline listener, it starts no further preload.
 */
package app.ads.nativepreload;

import app.ads.core.AdLog;
import app.common.MessageBuilder;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class GoogleAdFailedListener extends AdListener {

    @Override
    public void onAdFailedToLoad(final LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        AdLog.log("PreLoadNativeAdFailed", MessageBuilder.of("preloadGoogleNativeFailed - failed ").append(loadAdError.getMessage()).toString());
    }
}
