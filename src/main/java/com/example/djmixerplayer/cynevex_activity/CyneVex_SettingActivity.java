/*
 * Settings screen that wires five rows and a back button to actions: rating or updating through
 * the Play Store helper, sharing a store link through a chooser, opening a configured more-apps
 * URL, and opening the privacy policy screen through AdLog.launchWithAd. A native ad is placed
 * into the native_ads_contain view during onCreate. The row fields must be assigned from the
 * layout before their listeners are attached. The shared AdLog.config object drives both the ad
 * choice and the update check.
 */
package com.example.djmixerplayer.cynevex_activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.media.util.MediaHelper;
import app.ads.core.AdLog;
import app.ads.sdk.core.model.AdConfig;

import com.mddeveloper.djmixerplayer.R;

public class CyneVex_SettingActivity extends BaseActivity {

    public LinearLayout rateLayout, shareLayout, moreAppLayout, privacyPolicyLayout, updateLayout;

    /**
     * Back does not call super. It passes an intent with no target class, carrying
     * stop_mixer=true, to AdLog.launchWithAd, and the on-screen back button routes here too.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("stop_mixer", true);
        AdLog.launchWithAd(CyneVex_SettingActivity.this, intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting);

        AdConfig adConfig = AdLog.config;
        // A config with nativeAdType 1 shows a native ad. A null config, or any other type, loads
        // one instead.
        if (adConfig != null && adConfig.nativeAdType == 1) {
            AdLog.showNativeAd(CyneVex_SettingActivity.this, findViewById(R.id.native_ads_contain), false);
        } else {
            AdLog.loadNativeAd(CyneVex_SettingActivity.this, findViewById(R.id.native_ads_contain), false);
        }

        rateLayout = findViewById(R.id.iv_rate);
        shareLayout = findViewById(R.id.iv_share);
        moreAppLayout = findViewById(R.id.iv_moreapp);
        privacyPolicyLayout = findViewById(R.id.iv_privacypolicy);
        updateLayout = findViewById(R.id.iv_update);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        rateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MediaHelper.openInPlayStore(CyneVex_SettingActivity.this, getPackageName());
            }
        });

        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The shared text is the share_app_text string, a newline, then the store
                    // details link built from this package name. Any failure while building or
                    // launching is printed and the tap does nothing more.
                    String shareText = getResources().getString(R.string.share_app_text) + "\n";
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.SUBJECT", getResources().getString(R.string.app_name));
                    intent.putExtra("android.intent.extra.TEXT",
                            shareText + "https://play.google.com/store/apps/details?id=" + getPackageName());
                    startActivity(Intent.createChooser(intent, "Choose One"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        moreAppLayout.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View view) {
                String url = getResources().getString(R.string.more_app_url);
                // A missing or whitespace-only more_app_url stops here with a toast, so Uri.parse
                // never receives a blank string.
                if (url == null || url.trim().length() <= 0) {
                    Toast.makeText(CyneVex_SettingActivity.this, "Oops, No More App Found!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // If no installed app can open the URL, ActivityNotFoundException is printed and
                // nothing else happens.
                try {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });

        privacyPolicyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CyneVex_SettingActivity.this, CyneVex_PrivacyPolicyActivity.class);
                AdLog.launchWithAd(CyneVex_SettingActivity.this, intent);
            }
        });

        updateLayout.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View view) {
                // With no config loaded the remote code is 0, which leads to the already-updated
                // toast below.
                int versionCode = AdLog.config != null ? AdLog.config.appVersionCode : 0;
                // This initial value is kept only if the package lookup throws
                // NameNotFoundException.
                int installedVersionCode = 14;
                try {
                    installedVersionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
                    AdLog.log("AdsMasterClass", "getAppVersionCode: " + installedVersionCode);
                } catch (PackageManager.NameNotFoundException ignored) {
                }

                // Example: a config code of 20 and an installed code of 15 open the Play Store
                // page. Equal codes, or a lower remote code, show the already-updated toast
                // instead.
                if (versionCode > installedVersionCode) {
                    MediaHelper.openInPlayStore(CyneVex_SettingActivity.this, getPackageName());
                } else {
                    Toast.makeText(CyneVex_SettingActivity.this, "You have already updated version enjoy it.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
