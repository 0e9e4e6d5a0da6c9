package com.example.djmixerplayer.splash;

import android.app.Activity;

import app.ads.core.AdLog;

/**
 * Ends the Firebase-settings splash: opens the next screen.
 */
public class SplashRunnable implements Runnable {
    public final Activity activity;

    public SplashRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AdLog.openNextScreen(activity);
    }
}
