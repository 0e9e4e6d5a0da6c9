/*
 * Loads a Google app-open ad and shows it when the app process comes back to the foreground. The
 * constructor registers for activity callbacks, which track the current activity, and for the
 * process lifecycle, which delivers ON_START to onStart, then starts the first load. Loading needs
 * appOpenMain set to 1 in AdLog.config, a non-empty id, and no load already running or ad already
 * held. A failed load retries once with the id from the fail sequence. The static flags and the
 * config flags are shared across instances and with other classes.
 */
package com.example.djmixerplayer.adsdata.ads_utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import app.ads.sdk.core.model.AdConfig;
import app.ads.core.AdLog;
import app.ads.core.AppOpenFetchCallback;

import com.example.djmixerplayer.adsdata.activity.SplashActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Static, so every instance sees it. It is set just before an ad is shown, and onStart will
     * not show another while it is true.
     */
    public static boolean isAdShowing = false;
    public static boolean isLoadingAd = false;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public Activity currentActivity;
    public MyApplication application;
    public AppOpenAd appOpenAd;

    /**
     * AdLog.config must be non-null before this runs, because the log line below reads
     * appOpenSequence from it.
     */
    public AppOpenManager(MyApplication myApplication, Activity sp) {
        this.appOpenAd = null;
        this.application = myApplication;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        AdLog.log("AppOpenManager", "fetchAppOpenAd - " + AdLog.config.appOpenSequence);
        loadAppOpenAd(AdLog.getAdId(AdLog.config.appOpenSequence));
    }

    public final void loadAppOpenAd(String adUnitId) {
        // A missing config or an appOpenMain value other than 1 turns app-open ads off entirely.
        if (AdLog.config == null || AdLog.config.appOpenMain != 1) {
            AdLog.log("AppOpenManager", "app open main off - value 0");
            return;
        } else if (adUnitId == null || adUnitId.trim().length() <= 0) {
            AdLog.log("AppOpenManager", "app open ad id not found");
            return;
        } else if (isLoadingAd || this.appOpenAd != null) {
            return;
        } else {
            isLoadingAd = true;
            AdLog.config.appOpenLoading = true;
            // appOpenAd, isLoadingAd and AdLog.config.appOpenLoading are updated only from this
            // callback and the branch above.
            this.loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdLoaded(AppOpenAd appOpenAd) {
                    super.onAdLoaded(appOpenAd);
                    AdLog.log("AppOpenManager", "fetchAppOpenAd - load");

                    AppOpenManager.this.appOpenAd = appOpenAd;
                    AppOpenManager.isLoadingAd = false;
                    AdLog.config.appOpenLoading = false;
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    AdLog.log("AppOpenManager", "fetchAppOpenAd - failed " + loadAdError.getMessage());
                    // Both cleared before the retry below: the in-flight guard would reject it, and
                    // a retry with no ad id must leave onStart free to load again.
                    isLoadingAd = false;
                    AdLog.config.appOpenLoading = false;
                    AdConfig adConfig = AdLog.config;
                    // On the second failure in a row the flag is cleared and no further retry
                    // happens. For example, the sequence id fails, the fail-sequence id is tried,
                    // that also fails, and loading stops there.
                    if (adConfig.appOpenFailedOnce) {
                        AdLog.log("AppOpenManager", "fetchAppOpenAdFailed - Two time fail");
                        AdLog.config.appOpenFailedOnce = false;
                        return;
                    }
                    adConfig.appOpenFailedOnce = true;
                    String failSequence = AdLog.getFailSequence(adConfig.appOpenSequence);
                    AdLog.log("AppOpenManager", "fetchAppOpenAdFailed - " + failSequence);
                    AppOpenManager appOpenManager = AppOpenManager.this;
                    MyApplication myApplication = MyApplication.instance;
                    appOpenManager.loadAppOpenAd(AdLog.getAdId(failSequence));
                }
            };

            AdRequest adRequest = new AdRequest.Builder().build();
            AppOpenAd.load(this.application, adUnitId, adRequest, 1, this.loadCallback);
        }
    }


    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {

        // An ad is only shown over an activity that is known, is not the splash screen, and is not
        // already under an ad.
        if (currentActivity != null && !currentActivity.getComponentName().getClassName().equals(SplashActivity.class.getName()) && !isAdShowing) {
            if (this.appOpenAd == null) {
                AdConfig adConfig = AdLog.config;
                // If a load is still running, this start is skipped. Otherwise the retry flag is
                // cleared so the new load gets its own single retry.
                if (!adConfig.appOpenLoading) {
                    adConfig.appOpenFailedOnce = false;
                    loadAppOpenAd(AdLog.getAdId(adConfig.appOpenSequence));
                }
            } else {
                this.appOpenAd.setFullScreenContentCallback(new AppOpenFetchCallback(this));
                // The flag is set before show so that another ON_START cannot show the same ad
                // twice.
                isAdShowing = true;
                this.appOpenAd.show(this.currentActivity);
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Both started and resumed keep this pointing at the foreground activity.
        this.currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The destruction of any activity clears this, so onStart does nothing until another
        // activity starts or resumes.
        this.currentActivity = null;
    }
}
