package app.ads.sdk.core.display.fullscreen;

import android.app.Activity;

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

import java.util.function.Consumer;

/**
 * Full-screen (interstitial) ads: the network of the interstitial sequence is tried, a failure or a
 * blank id moves on along the fail sequence, and the screen always goes on afterwards.
 */
public class AdDisplayHelper {
    /** A loaded full-screen ad; show() runs onClosed once it is closed or cannot show. */
    public interface FullScreenAd {
        void show(Activity activity, Runnable onClosed);
    }

    /** The ad loaded ahead, waiting for the next due navigation. */
    public static FullScreenAd readyAd;

    /** Loads the next full-screen ad ahead of time. */
    public static void preloadFullScreenAd(Activity activity) {
        if (AdLog.config != null && readyAd == null) {
            load(activity, AdLog.nextInSequence(activity, "Preload_FullScreenAdSeqPos", AdLog.config.interstitialShowSequence),
                    0, ad -> readyAd = ad);
        }
    }

    /** Shows the ad loaded ahead, or loads one now; then goes on, and loads the next ahead. */
    public static void showFullScreenAd(Activity activity, Runnable goOn) {
        FullScreenAd ad = readyAd;
        readyAd = null;
        Consumer<FullScreenAd> show = loaded -> {
            if (loaded == null) {
                goOn.run();
            } else {
                loaded.show(activity, goOn);
            }
            if (AdLog.config.interstitialShowAdsLoading == 0) {
                preloadFullScreenAd(activity);
            }
        };
        if (ad != null) {
            show.accept(ad);
        } else {
            load(activity, AdLog.nextInSequence(activity, "FullScreenAdShowSeqPos", AdLog.config.interstitialShowSequence), 0, show);
        }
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

    /** Loads the network's ad; hands done the ad, or null once the fail sequence has none left. */
    static void load(Activity activity, String network, int tries, Consumer<FullScreenAd> done) {
        String next = AdLog.nextAfterFailure(AdLog.config.interstitialShowFailSequence, network);
        Runnable failed = () -> {
            AdLog.log("FullScreenAd", "load " + network + " failed, next: " + next);
            if (next.isEmpty() || tries >= 6) {
                done.accept(null);
            } else {
                load(activity, next, tries + 1, done);
            }
        };
        String id = fullscreenId(network);
        Runnable[] closed = new Runnable[1];
        if (id == null || id.trim().isEmpty()) {
            failed.run();
        } else if (network.equals("f")) {
            com.facebook.ads.InterstitialAd ad = new com.facebook.ads.InterstitialAd(activity, id);
            ad.loadAd(ad.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
                @Override
                public void onAdLoaded(Ad loaded) {
                    done.accept((shower, onClosed) -> {
                        closed[0] = onClosed;
                        if (!ad.show()) {
                            onClosed.run();
                        }
                    });
                }

                @Override
                public void onError(Ad loaded, AdError error) {
                    failed.run();
                }

                @Override
                public void onInterstitialDismissed(Ad loaded) {
                    closed[0].run();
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
            MaxInterstitialAd ad = new MaxInterstitialAd(id, activity);
            ad.setListener(new MaxAdListener() {
                @Override
                public void onAdLoaded(MaxAd loaded) {
                    done.accept((shower, onClosed) -> {
                        closed[0] = onClosed;
                        ad.showAd();
                    });
                }

                @Override
                public void onAdLoadFailed(String adUnitId, MaxError error) {
                    failed.run();
                }

                @Override
                public void onAdHidden(MaxAd loaded) {
                    closed[0].run();
                }

                @Override
                public void onAdDisplayFailed(MaxAd loaded, MaxError error) {
                    closed[0].run();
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
                    done.accept((shower, onClosed) -> {
                        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                onClosed.run();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                                onClosed.run();
                            }
                        });
                        ad.show(shower);
                    });
                }

                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    failed.run();
                }
            });
        }
    }
}
