package com.example.djmixerplayer.adsdata.ads_utils;

import android.app.Application;

/**
 * The app's Application. AppOpenManager is built on it through the static instance.
 */
public class MyApplication extends Application {
    public static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
