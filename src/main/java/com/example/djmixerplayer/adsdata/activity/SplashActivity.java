/*
 * Runs the splash screen. onCreate clears the shared ad state left in static fields, then
 * Base64-decodes the two strings from the native library and saves them as BASE_URL and TOKEN.
 * When the network is up, it starts AdConfigTask. That task reads both values back, fetches the ad
 * settings over HTTP and publishes an AdConfig in AdLog.config. On the main thread, onPostExecute
 * resets the saved ad counters and then either starts the app-open manager or installs built-in
 * defaults, and moves on to the next screen. The no-internet dialog can start the task again once
 * the network returns.
 */
package com.example.djmixerplayer.adsdata.activity;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import app.ads.sdk.core.display.fullscreen.AdDisplayHelper;
import app.ads.nativepreload.NativeAdPreloader;
import app.ads.sdk.core.model.AdConfig;
import app.ads.core.AdLog;
import app.media.util.MediaHelper;

import com.example.djmixerplayer.adsdata.ads_utils.AppOpenManager;
import com.example.djmixerplayer.adsdata.ads_utils.MyApplication;
import com.example.djmixerplayer.cynevex_activity.BaseActivity;
import com.mddeveloper.djmixerplayer.R;

import cz.msebera.android.httpclient.client.ClientProtocolException;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.client.config.RequestConfig;
import cz.msebera.android.httpclient.client.methods.HttpGet;
import cz.msebera.android.httpclient.impl.client.BasicResponseHandler;
import cz.msebera.android.httpclient.impl.client.HttpClients;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends BaseActivity {

    /**
     * Fetches the remote ad settings off the main thread, then picks the next step on the main
     * thread. Each instance can run only once.
     */
    public class AdConfigTask extends AsyncTask<String, Void, Void> {

        public HttpClient httpClient;
        /**
         * Set only when the response held a "data" object. Even then, "ads_data" may be absent,
         * which leaves the config without any of its fields. onPostExecute reads this flag to
         * choose between the fetched config and the defaults.
         */
        public boolean adDataFound;

        public AdConfigTask() {
            this.httpClient = HttpClients.createDefault();
            this.adDataFound = false;
        }

        @Override
        public Void doInBackground(String... params) {
            try {
                StringBuilder urlBuilder = new StringBuilder();
                urlBuilder.append(getPackageName());
                urlBuilder.append("");
                // The request URL is the saved BASE_URL with the app's package name appended. A
                // missing value reads as an empty string, so the URL would then be the package
                // name alone.
                HttpGet httpGet = new HttpGet(MediaHelper.getSavedString(SplashActivity.this, "BASE_URL", "") + urlBuilder.toString());
                // The saved TOKEN is sent as the Authorization header.
                httpGet.setHeader("Authorization", MediaHelper.getSavedString(SplashActivity.this, "TOKEN", ""));
                // Both the connection-request timeout and the socket timeout are 60000 ms, which
                // is 60 seconds, and redirects are capped at one.
                RequestConfig.Builder builder = RequestConfig.custom();
                builder.setConnectionRequestTimeout(60000).setMaxRedirects(1);
                builder.setSocketTimeout(60000).setMaxRedirects(1);
                httpGet.setConfig(builder.build());
                // BasicResponseHandler returns the body as text only for a 2xx status. Any other
                // status throws a ClientProtocolException subtype, which lands in the catch below
                // and leaves adDataFound false, so the defaults are used.
                String response = this.httpClient.execute(httpGet, new BasicResponseHandler());
                try {
                    // A blank body skips parsing, so the defaults path is used.
                    if (response != null && response.trim().length() > 0) {
                        // optJSONObject returns null when "data" is missing or is not an object.
                        // In that case no config is published.
                        JSONObject dataObject = new JSONObject(response).optJSONObject("data");
                        if (dataObject != null) {
                            AdConfig adconfig = new AdConfig();
                            JSONObject adsData = dataObject.optJSONObject("ads_data");
                            if (adsData != null) {
                                // optInt yields 0 and optString yields "" when a key is missing or
                                // has the wrong type. An absent switch therefore reads as off, and
                                // an absent id reads as empty.
                                adconfig.appOpenSplash = adsData.optInt("app_open_splash");
                                adconfig.appOpenMain = adsData.optInt("app_open_main");

                                adconfig.appOpenSequence = adsData.optString("app_open_sequence");
                                adconfig.appOpenFailSequence = adsData.optString("app_open_fail_sequence");

                                adconfig.interstitialShowSequence = adsData.optString("interstitial_show_sequence");
                                adconfig.interstitialShowValue = adsData.optInt("interstitial_show_value");
                                adconfig.interstitialShowFailSequence = adsData.optString("interstitial_show_fail_sequence");
                                adconfig.interstitialShowAdsLoading = adsData.optInt("interstitial_show_ads_loading");

                                adconfig.bannerShowSequence = adsData.optString("banner_show_sequence");
                                adconfig.bannerShowValue = adsData.optInt("banner_show_value");
                                adconfig.bannerShowFailSequence = adsData.optString("banner_show_fail_sequence");

                                adconfig.nativeShowSequence = adsData.optString("native_show_sequence");
                                adconfig.nativeShowValue = adsData.optInt("native_show_value");
                                adconfig.nativeShowFailSequence = adsData.optString("native_show_fail_sequence");
                                adconfig.nativePreload = adsData.optInt("native_preload");
                                // Some values are read but not kept in the config
                                adsData.optInt("native_list_show_value");

                                adsData.optString("rewarded_show_sequence");
                                adsData.optInt("rewarded_show_value");
                                adsData.optString("rewarded_show_fail_sequence");

                                adconfig.appVersionCode = adsData.optInt("app_version_code");
                                adsData.optInt("app_update_dialog");
                                adconfig.showAppPromotionScreen = adsData.optInt("show_app_promotion_screen");
                                adsData.optInt("show_ads_icon");
                                adconfig.showTipsScreen = adsData.optInt("show_tips_screen");
                                adconfig.showRateDialogValue = adsData.optInt("show_rate_dialog_value");
                                adconfig.showLog = adsData.optInt("show_log");
                                adsData.optInt("show_toast");

                                adconfig.googleInterstitialId = adsData.optString("google_interstitial_id");
                                adconfig.googleBannerId = adsData.optString("google_banner_id");
                                adconfig.googleNativeId = adsData.optString("google_native_id");
                                adconfig.setGoogleAppOpenId(adsData.optString("google_appopen_id"));
                                adsData.optString("google_rewarded_id");

                                adconfig.setAdxInterstitialId(adsData.optString("adx_interstitial_id"));
                                adconfig.setAdxBannerId(adsData.optString("adx_banner_id"));
                                adconfig.setAdxNativeId(adsData.optString("adx_native_id"));
                                adconfig.setAdxAppOpenId(adsData.optString("adx_appopen_id"));
                                adsData.optString("adx_rewarded_id");

                                adconfig.setAppbarodaInterstitialId(adsData.optString("appbaroda_interstitial_id"));
                                adconfig.setAppbarodaBannerId(adsData.optString("appbaroda_banner_id"));
                                adconfig.setAppbarodaNativeId(adsData.optString("appbaroda_native_id"));
                                adconfig.setAppbarodaAppOpenId(adsData.optString("appbaroda_appopen_id"));
                                adsData.optString("appbaroda_rewarded_id");

                                adconfig.setFacebookInterstitialId(adsData.optString("facebook_interstitial_id"));
                                adconfig.setFacebookBannerId(adsData.optString("facebook_banner_id"));
                                adconfig.setFacebookNativeId(adsData.optString("facebook_native_id"));
                                adconfig.setFacebookNativeBannerId(adsData.optString("facebook_native_banner_id"));

                                adconfig.setApplovinInterstitialId(adsData.optString("applovin_interstitial_id"));
                                adconfig.setApplovinBannerId(adsData.optString("applovin_banner_id"));
                                adconfig.setApplovinNativeId(adsData.optString("applovin_native_id"));

                                adconfig.setUnityGameId(adsData.optString("unity_game_id"));
                                adconfig.setQurekaUrl(adsData.optString("qureka_url"));
                                adconfig.setShowNativeSecond(adsData.optInt("show_native_second"));
                            }
                            // These flags are cleared so that AppOpenManager's one-retry logic and
                            // its loading guard start fresh with each new config.
                            adconfig.appOpenFailedOnce = false;
                            adconfig.adRetryFlag = false;
                            adconfig.appOpenLoading = false;
                            // The config is published only after every field is filled in, so
                            // readers never see a half-built object through AdLog.config.
                            AdLog.config = adconfig;
                            AdLog.log("SplashActivity", "adVersionCode: " + getResources().getString(R.string.ad_version_code));
                            this.adDataFound = true;
                        }
                    }
                } catch (JSONException e) {
                    // Malformed JSON returns early with adDataFound still false, which leads to
                    // the defaults.
                    e.printStackTrace();
                    return null;
                }
            } catch (ClientProtocolException e) {
                // Network and protocol failures fall through to the same outcome as bad JSON: the
                // defaults path.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public void onPostExecute(Void result) {
            // The counters below are reset on both paths, before the branch. Every splash run
            // therefore starts the ad rotation positions at 0.
            super.onPostExecute(result);

            // Reset ad counters
            MediaHelper.saveInt(SplashActivity.this, "FullScreenAdShowValuePos", 0);
            MediaHelper.saveInt(SplashActivity.this, "FullScreenAdShowSeqPos", 0);
            MediaHelper.saveInt(SplashActivity.this, "Preload_FullScreenAdSeqPos", 0);
            MediaHelper.saveInt(SplashActivity.this, "ShowPreload_FullScreenAdSeqPos", 0);

            MediaHelper.saveInt(SplashActivity.this, "BannerAdShowValuePos", 0);
            MediaHelper.saveInt(SplashActivity.this, "BannerAdShowSeqPos", 0);

            MediaHelper.saveInt(SplashActivity.this, "NativeAdShowValuePos", 0);
            MediaHelper.saveInt(SplashActivity.this, "NativeAdShowSeqPos", 0);
            MediaHelper.saveInt(SplashActivity.this, "NativeAdShowSeqPosSecond", 0);

            MediaHelper.saveInt(SplashActivity.this, "RewardedAdShowValuePos", 0);
            MediaHelper.saveInt(SplashActivity.this, "RewardedAdShowSeqPos", 0);

            MediaHelper.saveInt(SplashActivity.this, "RateDialogShowValuePos", 0);

            // A usable config exists here, so AdLog.config is non-null, which the AppOpenManager
            // constructor requires. The manager registers itself with the application and the
            // process lifecycle, so those registrations hold it, not a field.
            if (this.adDataFound) {
                new AppOpenManager(MyApplication.instance, SplashActivity.this);
                // Full-screen ads are preloaded here only when interstitialShowAdsLoading is 0.
                if (AdLog.config != null && AdLog.config.interstitialShowAdsLoading == 0) {
                    AdDisplayHelper.preloadFullScreenAd(SplashActivity.this);
                }
                AdLog.openNextScreen(SplashActivity.this);
                // Returning here keeps the default config below from replacing the fetched one.
                return;
            }

            // No config fetched: fall back to built-in defaults
            AdConfig adConfig = new AdConfig();

            // Built-in defaults used when no config was fetched. No app-open fields are set, and
            // AppOpenManager is not created on this path.
            adConfig.interstitialShowSequence = "f-a-u";
            adConfig.interstitialShowValue = 2;
            adConfig.interstitialShowFailSequence = "f-a,a-u";
            adConfig.interstitialShowAdsLoading = 0;

            adConfig.nativeShowSequence = "f-a";
            adConfig.nativeShowValue = 1;
            adConfig.nativeShowFailSequence = "f-a";

            adConfig.showRateDialogValue = 1;

            // The default ad-unit ids come from string resources instead of the server.
            adConfig.facebookFullscreenId = getResources().getString(R.string.facebook_fullscreen_id);
            adConfig.facebookNativeId = getResources().getString(R.string.facebook_native_id);

            adConfig.applovinFullscreenId = getResources().getString(R.string.applovin_fullscreen_id);
            adConfig.applovinNativeId = getResources().getString(R.string.applovin_native_id);

            adConfig.unityGameId = getResources().getString(R.string.unity_game_id);

            AdLog.config = adConfig;
            // interstitialShowAdsLoading was set to 0 a few lines above, so this path always
            // preloads.
            if (AdLog.config.interstitialShowAdsLoading == 0) {
                AdDisplayHelper.preloadFullScreenAd(SplashActivity.this);
            }
            AdLog.openNextScreen(SplashActivity.this);

        }
    }

    /**
     * Supplies Base64 text, which onCreate decodes and saves as BASE_URL. getJniString2 supplies
     * the TOKEN in the same way.
     */
    public final native String getJniString1();

    public final native String getJniString2();

    static {
        // Loads the library when the class is initialised, before either native method can be
        // called.
        System.loadLibrary("native-lib");
    }

    @Override
    public void showNoInternetDialog(final Activity context) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.no_internet_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AdLog.isNetworkAvailable(SplashActivity.this)) {
                    dialog.dismiss();
                    // A new task is created because an AsyncTask instance cannot be executed a
                    // second time.
                    new AdConfigTask().execute(new String[0]);
                    return;
                }
                Toast.makeText(SplashActivity.this, "Check Your Internet Connection!", Toast.LENGTH_SHORT).show();
            }
        });
        dialog.show();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splashscreen);

        // Clearing the static config and the preloaded native ad means nothing from an earlier run
        // survives if this fetch fails. The defaults or the new config then replace it.
        AdLog.config = null;
        NativeAdPreloader.loadedAd = null;
        NativeAdPreloader.lastTag = "";
        MediaHelper.saveBoolean(this, "RATE_NOT_NOW", false);
        // The Base64 flag 0 is the default decoding, and the bytes are read as UTF-8. The values
        // must be saved before the task starts, because doInBackground reads them back from
        // storage.
        MediaHelper.saveString(this, "BASE_URL", new String(Base64.decode(getJniString1(), 0), StandardCharsets.UTF_8));
        MediaHelper.saveString(this, "TOKEN", new String(Base64.decode(getJniString2(), 0), StandardCharsets.UTF_8));
        // Without a network no task is started here, and the screen stays until the fetch runs
        // from the no-internet dialog.
        if (AdLog.isNetworkAvailable(this)) {
            new AdConfigTask().execute(new String[0]);
        }
    }
}
