package app.ads.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ads.banner.ApplovinBannerLoadListener;
import app.ads.banner.FacebookNativeBannerListener;
import app.ads.nativepreload.ApplovinPreloadListener;
import app.ads.nativepreload.FacebookAdClickListener;
import app.ads.nativepreload.FacebookPreloadListener;
import app.ads.nativepreload.NativeAdClickForwarder;
import app.ads.nativepreload.NativeAdPreloader;
import app.ads.sdk.core.display.fullscreen.AdDisplayHelper;
import app.ads.sdk.core.model.AdConfig;
import app.media.util.MediaHelper;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.example.djmixerplayer.cynevex_activity.CyneVex_AppPramotionActivity;
import com.example.djmixerplayer.cynevex_activity.CyneVex_HomeActivity;
import com.example.djmixerplayer.cynevex_activity.CyneVex_PermissionActivity;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.mddeveloper.djmixerplayer.R;

import java.util.Arrays;

/**
 * The app's ad flow and its navigation. Every screen goes on through launchWithAd, which shows a
 * full-screen ad on every interstitialShowValue-th call and the rate dialog on every
 * showRateDialogValue-th, and always goes on with the intent afterwards.
 */
public class AdLog {
    public static AdConfig config;
    static final String[] PERMISSIONS = {"android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"};

    public static void log(String tag, String message) {
        if (config != null && config.showLog == 1) {
            Log.d(tag, message);
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    static boolean blank(String id) {
        return id == null || id.trim().isEmpty();
    }

    /** The app-open ad id of a network, "" for a network without one. */
    public static String getAdId(String network) {
        String id = null;
        if (config != null && network != null) {
            switch (network.trim()) {
                case "g": id = config.googleAppOpenId; break;
                case "adx": id = config.adxAppOpenId; break;
                case "ab": id = config.abAppOpenId; break;
            }
        }
        return id == null ? "" : id;
    }

    /** The network that the app-open fail sequence tries after this one. */
    public static String getFailSequence(String network) {
        return nextAfterFailure(config == null ? null : config.appOpenFailSequence, network);
    }

    /** The network that the native fail sequence tries after this one, "" if none. */
    public static String getNetworkForTag(String network) {
        return nextAfterFailure(config == null ? null : config.nativeShowFailSequence, network);
    }

    /** In a fail sequence such as "f-a,a-u", the network tried after the one that failed; "" if none. */
    public static String nextAfterFailure(String failSequence, String failed) {
        if (failSequence != null && failed != null) {
            for (String pair : failSequence.split(",")) {
                String[] networks = pair.split("-");
                if (networks.length > 1 && networks[0].trim().equals(failed.trim())) {
                    return networks[1].trim();
                }
            }
        }
        return "";
    }

    /** Counts one more request under key; true on every value-th request, never for a value below 1. */
    public static boolean isDue(Context context, String key, int value) {
        int count = context.getSharedPreferences("myPref", Context.MODE_PRIVATE).getInt(key, 0) + 1;
        MediaHelper.saveInt(context, key, count);
        return value > 0 && count % value == 0;
    }

    /** The network at the saved position of a sequence such as "g-f-a", moving the position on; "" without one. */
    public static String nextInSequence(Context context, String key, String sequence) {
        if (blank(sequence)) {
            return "";
        }
        String[] networks = sequence.split("-");
        int position = context.getSharedPreferences("myPref", Context.MODE_PRIVATE).getInt(key, 0) % networks.length;
        MediaHelper.saveInt(context, key, position + 1);
        return networks[position].trim();
    }

    static String bannerId(String network) {
        switch (network) {
            case "g": return config.googleBannerId;
            case "adx": return config.adxBannerId;
            case "ab": return config.abBannerId;
            case "f":
            case "fnb": return config.facebookNativeBannerId;
            case "a": return config.applovinBannerId;
            default: return null;
        }
    }

    static String nativeId(String network) {
        switch (network) {
            case "g": return config.googleNativeId;
            case "adx": return config.adxNativeId;
            case "ab": return config.abNativeId;
            case "f": return config.facebookNativeId;
            case "a": return config.applovinNativeId;
            default: return null;
        }
    }

    /** Loads the banner sequence's next network; a failure falls back through MediaHelper.showBannerAd. */
    public static void showBanner(Activity activity, LinearLayout layout) {
        if (config == null || !isDue(activity, "BannerAdShowValuePos", config.bannerShowValue)) {
            layout.setVisibility(View.GONE);
            return;
        }
        String network = nextInSequence(activity, "BannerAdShowSeqPos", config.bannerShowSequence);
        String id = bannerId(network);
        if (blank(id)) {
            MediaHelper.showBannerAd(activity, layout, network);
        } else if (network.equals("f") || network.equals("fnb")) {
            NativeBannerAd ad = new NativeBannerAd(activity, id);
            ad.loadAd(ad.buildLoadAdConfig().withAdListener(new FacebookNativeBannerListener(activity, layout, network, ad)).build());
        } else if (network.equals("a")) {
            MaxAdView adView = new MaxAdView(id, activity);
            adView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, activity.getResources().getDimensionPixelSize(R.dimen._50sdp)));
            adView.setListener(new ApplovinBannerLoadListener(layout, adView, activity, network));
            adView.loadAd();
        } else {
            MediaHelper.showAdMobBannerWithClick(activity, layout, id, network);
        }
    }

    /** Loads the native sequence's next network; a failure falls back through MediaHelper.showNativeAd. */
    public static void showNativeAd(Activity activity, LinearLayout layout, boolean isSmall) {
        if (config == null || !isDue(activity, "NativeAdShowValuePos", config.nativeShowValue)) {
            layout.setVisibility(View.GONE);
            return;
        }
        String network = nextInSequence(activity, "NativeAdShowSeqPos", config.nativeShowSequence);
        String id = nativeId(network);
        if (blank(id)) {
            MediaHelper.showNativeAd(activity, layout, isSmall, network);
        } else if (network.equals("f")) {
            MediaHelper.showFacebookNativeAd(activity, layout, id, network, isSmall);
        } else if (network.equals("a")) {
            MediaHelper.showApplovinNativeAd(activity, layout, id, network, isSmall);
        } else {
            MediaHelper.showAdMobNativeAd(activity, layout, id, network, isSmall);
        }
    }

    /** Shows the preloaded native ad, if any, and preloads the next one when nativePreload is 1. */
    public static void loadNativeAd(Activity activity, LinearLayout layout, boolean isSmall) {
        Object ad = NativeAdPreloader.loadedAd;
        NativeAdPreloader.loadedAd = null;
        if (ad instanceof NativeAd) {
            showGoogleNativeAd(activity, layout, (NativeAd) ad);
        } else if (ad instanceof com.facebook.ads.NativeAd) {
            showFacebookNativeAd(activity, layout, (com.facebook.ads.NativeAd) ad);
        } else {
            layout.setVisibility(View.GONE);
        }
        if (config == null || config.nativePreload != 1) {
            return;
        }
        String network = nextInSequence(activity, "NativeAdShowSeqPos", config.nativeShowSequence);
        String id = nativeId(network);
        if (blank(id)) {
            MediaHelper.preloadNativeAd(activity, layout, isSmall, network);
        } else if (network.equals("f")) {
            com.facebook.ads.NativeAd nativeAd = new com.facebook.ads.NativeAd(activity, id);
            nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(
                    new FacebookPreloadListener(activity, layout, isSmall, network, nativeAd)).build());
        } else if (network.equals("a")) {
            MaxNativeAdLoader loader = new MaxNativeAdLoader(id, activity);
            loader.setNativeAdListener(new ApplovinPreloadListener(layout, activity, isSmall, network));
            int nativeLayout = isSmall ? R.layout.layout_applovin_native_small : R.layout.layout_applovin_native;
            loader.loadAd(new MaxNativeAdView(new MaxNativeAdViewBinder.Builder(nativeLayout).build(), activity));
        } else {
            NativeAdPreloader.preloadNative(activity, layout, id, network, isSmall);
        }
    }

    /** Puts a loaded Google native ad into the layout. */
    public static void showGoogleNativeAd(Activity activity, LinearLayout layout, NativeAd ad) {
        NativeAdView adView = new NativeAdView(activity);
        LinearLayout content = new LinearLayout(activity);
        TextView headline = new TextView(activity);
        headline.setText(ad.getHeadline());
        Button action = new Button(activity);
        action.setText(ad.getCallToAction());
        content.addView(headline);
        content.addView(action);
        adView.addView(content);
        adView.setHeadlineView(headline);
        adView.setCallToActionView(action);
        adView.setNativeAd(ad);
        layout.removeAllViews();
        layout.addView(adView);
        layout.setOnClickListener(new NativeAdClickForwarder(ad, adView));
        layout.setVisibility(View.VISIBLE);
    }

    /** Puts a loaded Facebook native ad into the layout. */
    public static void showFacebookNativeAd(Activity activity, LinearLayout layout, com.facebook.ads.NativeAd ad) {
        NativeAdLayout adLayout = new NativeAdLayout(activity);
        LinearLayout content = new LinearLayout(activity);
        TextView title = new TextView(activity);
        title.setText(ad.getAdvertiserName());
        Button action = new Button(activity);
        action.setText(ad.getAdCallToAction());
        content.addView(title);
        content.addView(action);
        adLayout.addView(content);
        ad.registerViewForInteraction(adLayout, null, null, Arrays.asList(title, action));
        layout.removeAllViews();
        layout.addView(adLayout);
        layout.setOnClickListener(new FacebookAdClickListener(ad, action, title));
        layout.setVisibility(View.VISIBLE);
    }

    /**
     * Goes on with the intent, after a full-screen ad when one is due, or after the rate dialog
     * when that is due and the user has neither rated nor put it off.
     */
    public static void launchWithAd(final Activity activity, final Intent intent) {
        if (config == null) {
            goOn(activity, intent);
        } else if (isDue(activity, "FullScreenAdShowValuePos", config.interstitialShowValue)) {
            AdDisplayHelper.showFullScreenAd(activity, intent);
        } else if (!MediaHelper.getSavedBoolean(activity, "RATE_US", false)
                && !MediaHelper.getSavedBoolean(activity, "RATE_NOT_NOW", false)
                && isDue(activity, "RateDialogShowValuePos", config.showRateDialogValue)) {
            Dialog dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_rate);
            // ColorDrawable(0) is fully transparent, so only the layout's own rounded panel shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(false);
            dialog.findViewById(R.id.tv_rate_us).setOnClickListener(new RateUsClickListener(dialog, activity));
            dialog.findViewById(R.id.tv_rate_later).setOnClickListener(new RateLaterClickListener(activity, dialog));
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    goOn(activity, intent);
                }
            });
            dialog.show();
        } else {
            goOn(activity, intent);
        }
    }

    /**
     * A screen intent starts that screen: for result 1 with start_for_result, and finishing this
     * one with FINISH_SCREEN. An intent with no screen is this screen's result.
     */
    public static void goOn(Activity activity, Intent intent) {
        if (intent.getComponent() == null) {
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else if (intent.getBooleanExtra("start_for_result", false)) {
            activity.startActivityForResult(intent, 1);
        } else {
            activity.startActivity(intent);
            if (intent.getBooleanExtra("FINISH_SCREEN", false)) {
                activity.finish();
            }
        }
    }

    /**
     * Opens the screen after the splash, after the splash app-open ad when appOpenSplash is 1:
     * the promotion screen when it is switched on, else the permission screen while a permission
     * is missing, else Home.
     */
    public static void openNextScreen(Activity activity) {
        Class<?> next = CyneVex_HomeActivity.class;
        for (String permission : PERMISSIONS) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                next = CyneVex_PermissionActivity.class;
            }
        }
        if (config != null && config.showAppPromotionScreen == 1) {
            next = CyneVex_AppPramotionActivity.class;
        }
        Intent intent = new Intent(activity, next);
        String id = config == null ? "" : getAdId(config.appOpenSequence);
        if (config != null && config.appOpenSplash == 1 && !blank(id)) {
            AppOpenAd.load(activity, id, new AdRequest.Builder().build(), 1, new AppOpenLoadParams(activity, intent));
        } else {
            proceed(activity, intent);
        }
    }

    /** Opens the next screen (callback) and closes the splash. */
    public static void proceed(Activity activity, Intent callback) {
        activity.startActivity(callback);
        activity.finish();
    }

    /** Loads the splash app-open ad; shown or not, the splash goes on to the next screen. */
    public static class AppOpenLoadParams extends AppOpenAd.AppOpenAdLoadCallback {
        public final Activity activity;
        public final Intent callback;

        public AppOpenLoadParams(Activity activity, Intent callback) {
            this.activity = activity;
            this.callback = callback;
        }

        @Override
        public void onAdLoaded(AppOpenAd ad) {
            ad.setFullScreenContentCallback(new SplashAppOpenCallback(this));
            ad.show(activity);
        }

        @Override
        public void onAdFailedToLoad(LoadAdError error) {
            log("AdsMasterClass", "showSplashAppOpenAd - failed " + error.getMessage());
            proceed(activity, callback);
        }
    }
}
