package app.ads.sdk.core.display.fullscreen;

import android.app.Activity;
import android.content.Intent;

import app.ads.core.AdLog;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Full-screen (interstitial) ads: the network of the interstitial sequence is tried, a failure or a
 * blank id moves on along the fail sequence, and the screen always goes on afterwards.
 */
public class AdDisplayHelper {
    /**
     * The ad loaded ahead (a Google, Facebook or AppLovin interstitial), waiting for the next due
     * navigation, so it is typed Object.
     */
    public static Object readyAd;
    /** The screen that goes on with its intent once the shown ad closes. */
    public static Activity showingActivity;
    public static Intent showingIntent;

    /** Loads the next full-screen ad ahead of time. */
    public static void preloadFullScreenAd(Activity activity) {
        if (AdLog.config != null && readyAd == null) {
            load(activity, AdLog.nextInSequence(activity, "Preload_FullScreenAdSeqPos", AdLog.config.interstitialShowSequence), 0, null);
        }
    }

    /** Shows the ad loaded ahead, or loads one now; then goes on with the intent, and loads the next ahead. */
    public static void showFullScreenAd(Activity activity, Intent intent) {
        Object ad = readyAd;
        readyAd = null;
        if (ad != null) {
            show(activity, ad, intent);
        } else {
            load(activity, AdLog.nextInSequence(activity, "FullScreenAdShowSeqPos", AdLog.config.interstitialShowSequence), 0, intent);
        }
    }

    /** A load ended with the ad, or null: shown now when a screen waits for it (intent), else kept ahead. */
    static void loaded(Activity activity, Object ad, Intent intent) {
        if (intent == null) {
            readyAd = ad;
        } else {
            show(activity, ad, intent);
        }
    }

    /** Shows the ad, whose closing goes on with the intent; with no ad it goes on at once. */
    static void show(Activity activity, Object ad, Intent intent) {
        showingActivity = activity;
        showingIntent = intent;
        if (ad instanceof InterstitialAd) {
            ((InterstitialAd) ad).show(activity);
        } else if (ad instanceof com.facebook.ads.InterstitialAd) {
            if (!((com.facebook.ads.InterstitialAd) ad).show()) {
                closed();
            }
        } else if (ad instanceof MaxInterstitialAd) {
            ((MaxInterstitialAd) ad).showAd();
        } else {
            closed();
        }
        if (AdLog.config.interstitialShowAdsLoading == 0) {
            preloadFullScreenAd(activity);
        }
    }

    /** The shown ad closed or could not show: the screen goes on. */
    static void closed() {
        AdLog.goOn(showingActivity, showingIntent);
    }

    static String fullscreenId(String network) {
        switch (network) {
            case "g": return AdLog.config.googleInterstitialId;
            case "adx": return AdLog.config.adxInterstitialId;
            case "ab": return AdLog.config.abInterstitialId;
            case "f": return AdLog.config.facebookFullscreenId;
            case "a": return AdLog.config.applovinFullscreenId;
            default: return null;
        }
    }

    /** A load failed: the fail sequence's next network is tried, or the load ends without an ad. */
    static void failed(Activity activity, String network, int tries, Intent intent) {
        String next = AdLog.nextAfterFailure(AdLog.config.interstitialShowFailSequence, network);
        AdLog.log("FullScreenAd", "load " + network + " failed, next: " + next);
        if (next.isEmpty() || tries >= 6) {
            loaded(activity, null, intent);
        } else {
            load(activity, next, tries + 1, intent);
        }
    }

    /** Loads the network's ad, for the screen waiting with intent, or ahead when intent is null. */
    static void load(final Activity activity, final String network, final int tries, final Intent intent) {
        String id = fullscreenId(network);
        if (id == null || id.trim().isEmpty()) {
            failed(activity, network, tries, intent);
        } else if (network.equals("f")) {
            final com.facebook.ads.InterstitialAd ad = new com.facebook.ads.InterstitialAd(activity, id);
            ad.loadAd(ad.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
                @Override
                public void onAdLoaded(Ad loaded) {
                    loaded(activity, ad, intent);
                }

                @Override
                public void onError(Ad loaded, AdError error) {
                    failed(activity, network, tries, intent);
                }

                @Override
                public void onInterstitialDismissed(Ad loaded) {
                    closed();
                }

                @Override
                public void onInterstitialDisplayed(Ad loaded) {
                }

                @Override
                public void onAdClicked(Ad loaded) {
                }

                @Override
                public void onLoggingImpression(Ad loaded) {
                }
            }).build());
        } else if (network.equals("a")) {
            final MaxInterstitialAd ad = new MaxInterstitialAd(id, activity);
            ad.setListener(new MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd loaded) {
                    loaded(activity, ad, intent);
                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {
                    failed(activity, network, tries, intent);
                }

                @Override
                public void onAdHidden(MaxAd loaded) {
                    closed();
                }

                @Override
                public void onAdDisplayFailed(MaxAd loaded, MaxError error) {
                    closed();
                }

                @Override
                public void onAdDisplayed(MaxAd loaded) {
                }

                @Override
                public void onAdClicked(MaxAd loaded) {
                }
            });
            ad.loadAd();
        } else {
            InterstitialAd.load(activity, id, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd ad) {
                    ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            closed();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                            closed();
                        }
                    });
                    loaded(activity, ad, intent);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    failed(activity, network, tries, intent);
                }
            });
        }
    }
}
