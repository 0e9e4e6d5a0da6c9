/*
 * Starts a Google native ad load for a container and keeps the loaded ad in a static slot shared
 * with the other preload listeners. A null or blank ad unit id hides the container and loads
 * nothing. A successful load only stores the ad and leaves the container as it was. A failed load
 * logs the error and hands the same activity, container, hide flag and tag to
 * MediaHelper.preloadNativeAd.
 */
package app.ads.nativepreload;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import app.ads.core.AdLog;
import app.common.MessageBuilder;
import app.media.util.MediaHelper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class NativeAdPreloader {
    public static String lastTag = "";
    /**
     * Holds the latest preloaded ad from whichever network loaded last. It is typed as Object
     * because both Google and Facebook ads land here, and each new load overwrites it.
     */
    public static Object loadedAd = null;
    public static void preloadNative(final Activity activity, final LinearLayout container, final String adUnitId, final String tag, final boolean hideOnError) {

        if (adUnitId != null) {
            // Trimming means an id made only of spaces, such as "  ", counts as empty and hides
            // the container just as null does.
            if (!adUnitId.trim().isEmpty()) {
                AdLoader.Builder builder = new AdLoader.Builder(activity, adUnitId);
                builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        AdLog.log("PreLoadNativeAd", "preloadGoogleNative - loaded");
                        loadedAd = nativeAd;
                    }
                });

                // Video creatives start muted.
                VideoOptions videoOptions = new VideoOptions.Builder()
                        .setStartMuted(true)
                        .build();

                NativeAdOptions adOptions = new NativeAdOptions.Builder()
                        .setVideoOptions(videoOptions)
                        .build();

                builder.withNativeAdOptions(adOptions);
                // Once the options and both listeners are attached, the loader is built and issues
                // one request with a default AdRequest.
                builder.withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        super.onAdFailedToLoad(loadAdError);
                        AdLog.log("PreLoadNativeAd", MessageBuilder.of("preloadGoogleNative - failed ").append(loadAdError.getMessage()).toString());
                        MediaHelper.preloadNativeAd(activity, container, hideOnError, tag);
                    }
                }).build().loadAd(new AdRequest.Builder().build());

            } else {
                container.setVisibility(View.GONE);
            }
        } else {
            container.setVisibility(View.GONE);
        }
    }
}
