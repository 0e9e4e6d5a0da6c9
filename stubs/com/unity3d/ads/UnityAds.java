/*
 * Stand-in for the Unity Ads SDK (not served here; ad services are not rebuilt).
 * Called members only: initialising always fails on the main looper, saying that no ad service
 * is reachable, so the app's fallback code runs.
 */
package com.unity3d.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UnityAds {
    public enum UnityAdsInitializationError {
        INTERNAL_ERROR
    }

    public interface IUnityAdsInitializationListener {
        void onInitializationComplete();

        void onInitializationFailed(UnityAdsInitializationError error, String message);
    }

    public static void initialize(Context context, String gameId, boolean testMode, IUnityAdsInitializationListener listener) {
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onInitializationFailed(UnityAdsInitializationError.INTERNAL_ERROR, "No ad service is reachable"));
    }
}
