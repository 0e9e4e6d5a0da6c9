/*
 * Serves as the app's home screen: it shows native ads, starts a flexible in-app update check,
 * wires four buttons that each open another screen through AdLog.launchWithAd, and on back press
 * offers an exit sheet. Each resume picks the next of four promoted apps by advancing the shared
 * PromotionState.count and storing a key under SHOW_PRAMOTION_DIALOG. It then builds a
 * non-cancelable dialog from that key, and onPause dismisses it again. onCreate stores the
 * activity in the static instance field and closes the Tips4 screen if one is still registered.
 */
package com.example.djmixerplayer.cynevex_activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.core.AdLog;
import app.cynevex.listeners.HomeDismissListener;
import app.cynevex.listeners.OpenLiveVideoCallStoreListener;
import app.cynevex.listeners.OpenStoreListener;
import app.cynevex.listeners.OpenVolumeBoosterStoreListener;
import app.cynevex.listeners.OpenWifiPasswordStoreListener;
import app.cynevex.core.state.PromotionState;
import app.media.util.MediaHelper;

import com.mddeveloper.djmixerplayer.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import eu.dkaratzas.android.inapp.update.Constants;
import eu.dkaratzas.android.inapp.update.InAppUpdateManager;

/**
 * Passed to the update manager as its handler in onCreate, so update callbacks arrive on this
 * activity.
 */
public class CyneVex_HomeActivity extends AppCompatActivity implements InAppUpdateManager.InAppUpdateHandler {

    /** The last Home created; the exit screen closes the app through it. */
    public static CyneVex_HomeActivity instance;
    /**
     * Replaced by a new dialog on every onResume; onPause dismisses whichever one it currently
     * holds.
     */
    public Dialog promotionDialog;
    /**
     * Keeps the configured update manager past onCreate; it is assigned before checkForAppUpdate
     * runs.
     */
    public InAppUpdateManager updateManager;


    public void onBackPressed() {
        // A new bottom sheet is built on each back press, so back does not close Home directly.
        final BottomSheetDialog exitDialog = new BottomSheetDialog(this);
        exitDialog.setContentView(R.layout.dialog_exit_app);
        // adType 1, any other value and no config all load through loadNativeAd.
        if (AdLog.config != null && AdLog.config.adType == 1) {
            AdLog.loadNativeAd(this, exitDialog.findViewById(R.id.native_ads_contain), false);
        } else {
            AdLog.loadNativeAd(this, exitDialog.findViewById(R.id.native_ads_contain), false);
        }
        // Exit dismisses the sheet before finishing, so its window is not left attached to a
        // finishing activity; finishAffinity then also finishes the activities beneath Home in
        // this task.
        exitDialog.findViewById(R.id.btn_exit).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                exitDialog.dismiss();
                CyneVex_HomeActivity.this.finish();
                CyneVex_HomeActivity.this.finishAffinity();
            }
        });
        // Cancel only closes the sheet; Home stays open.
        exitDialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                exitDialog.dismiss();
            }
        });
        exitDialog.show();
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        instance = this;
        // Hides the status bar for this window.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_home);
        // The display stays awake while this screen is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (AdLog.config != null && AdLog.config.adType == 1) {
            AdLog.loadNativeAd(this, findViewById(R.id.native_ads_contain), false);
        } else {
            AdLog.loadNativeAd(this, findViewById(R.id.native_ads_contain), false);
        }
        // A second ad slot, filled through showNativeAd with true rather than loadNativeAd.
        AdLog.showNativeAd(this, findViewById(R.id.native_ads_contain1), true);

        // 101 is the request code handed to the update library for its update flow.
        InAppUpdateManager inAppUpdateManager = InAppUpdateManager.Builder(this, 101);
        // resumeUpdates(true) lets an update already in progress continue. In FLEXIBLE mode the
        // download runs while the app stays usable, and the snackbar message and RESTART action
        // are shown once it has downloaded.
        inAppUpdateManager.resumeUpdates(true);
        inAppUpdateManager.mode(Constants.UpdateMode.FLEXIBLE);
        inAppUpdateManager.snackBarMessage("An Update has been downloaded.");
        inAppUpdateManager.snackBarAction("RESTART");
        inAppUpdateManager.handler(this);
        this.updateManager = inAppUpdateManager;
        // Runs last, after the handler, mode and snackbar texts are set, so the check uses this
        // configuration.
        inAppUpdateManager.checkForAppUpdate();
        ImageView ivSetting = findViewById(R.id.iv_setting);
        ImageView ivMyRecord = findViewById(R.id.iv_my_record);
        ImageView ivGetstarted = findViewById(R.id.iv_getstarted);
        LinearLayout ll_privacy_policy = findViewById(R.id.ll_privacy_policy);
        // Each of the four buttons builds an explicit intent and hands it to AdLog.launchWithAd
        // rather than calling startActivity itself.
        findViewById(R.id.iv_getstarted).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(CyneVex_HomeActivity.this, CyneVex_MainActivity.class);
                AdLog.launchWithAd(CyneVex_HomeActivity.this, intent);
            }
        });
        findViewById(R.id.iv_my_record).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(CyneVex_HomeActivity.this, CyneVex_MyMixesActivity.class);
                AdLog.launchWithAd(CyneVex_HomeActivity.this, intent);
            }
        });
        findViewById(R.id.iv_setting).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(CyneVex_HomeActivity.this, CyneVex_SettingActivity.class);
                AdLog.launchWithAd(CyneVex_HomeActivity.this, intent);
            }
        });
        findViewById(R.id.ll_privacy_policy).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = new Intent(CyneVex_HomeActivity.this, CyneVex_PrivacyPolicyActivity.class);
                AdLog.launchWithAd(CyneVex_HomeActivity.this, intent);
            }
        });
        // Reaching Home finishes the Tips4 screen if it is still registered, so it is not left in
        // the back stack.
        if (CyneVex_Tips4Activity.instance != null) {
            CyneVex_Tips4Activity.instance.finish();
        }
    }

    public void onPause() {
        super.onPause();
        // Dismissing on pause keeps the dialog from staying attached while the activity is in the
        // background; the next onResume builds a fresh one.
        if (this.promotionDialog.isShowing()) {
            this.promotionDialog.dismiss();
        }
    }

    public void onResume() {
        super.onResume();
        // Any exception while building or showing the dialog is caught and dropped, so resume
        // continues and no dialog appears.
        try {
            // Rotate which promoted app the dialog shows on each resume.
            if (PromotionState.count == 0) {
                MediaHelper.saveString(this, "SHOW_PRAMOTION_DIALOG", "dj");
                PromotionState.count++;
            } else if (PromotionState.count == 1) {
                MediaHelper.saveString(this, "SHOW_PRAMOTION_DIALOG", "volume");
                PromotionState.count++;
            } else if (PromotionState.count == 2) {
                MediaHelper.saveString(this, "SHOW_PRAMOTION_DIALOG", "videocall");
                PromotionState.count++;
            } else if (PromotionState.count == 3) {
                MediaHelper.saveString(this, "SHOW_PRAMOTION_DIALOG", "wifi");
                PromotionState.count = 0;
            }
            // setCancelable(false) means neither back nor a tap outside closes the dialog; the two
            // buttons are the way out.
            this.promotionDialog = new Dialog(this);
            this.promotionDialog.setContentView(R.layout.apppramotion_dialog);
            this.promotionDialog.setCancelable(false);
            // The window is transparent, so only the layout's own background shows.
            this.promotionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TextView downloadButton = (TextView) this.promotionDialog.findViewById(R.id.btn_download);
            TextView noThanksButton = (TextView) this.promotionDialog.findViewById(R.id.btn_nothanks);
            ImageView promotionImage = (ImageView) this.promotionDialog.findViewById(R.id.IV_pramotion);
            TextView titleView = (TextView) this.promotionDialog.findViewById(R.id.TV_pramotion_title);
            TextView detailView = (TextView) this.promotionDialog.findViewById(R.id.TV_pramotion_detail);
            // Reads the key back from the myPref preferences, and each branch sets image, title,
            // detail and download listener for one app. Example: with wifi stored, the first three
            // comparisons fail and the last branch runs. If the key is absent, the dj default
            // makes the first branch win.
            if (getSharedPreferences("myPref", Context.MODE_PRIVATE).getString("SHOW_PRAMOTION_DIALOG", "dj").equals("dj")) {
                promotionImage.setImageResource(R.drawable.cynevex_app_icon);
                titleView.setText(getResources().getString(R.string.dj_title));
                detailView.setText(getResources().getString(R.string.dj_detail));
                downloadButton.setOnClickListener(new OpenStoreListener(this));
            } else if (getSharedPreferences("myPref", Context.MODE_PRIVATE).getString("SHOW_PRAMOTION_DIALOG", "volume").equals("volume")) {
                promotionImage.setImageResource(R.drawable.volume_booster);
                titleView.setText(getResources().getString(R.string.volume_title));
                detailView.setText(getResources().getString(R.string.volume_detail));
                downloadButton.setOnClickListener(new OpenVolumeBoosterStoreListener(this));
            } else if (getSharedPreferences("myPref", Context.MODE_PRIVATE).getString("SHOW_PRAMOTION_DIALOG", "videocall").equals("videocall")) {
                promotionImage.setImageResource(R.drawable.app_livevideocall);
                titleView.setText(getResources().getString(R.string.videocall_title));
                detailView.setText(getResources().getString(R.string.videocall_detail));
                downloadButton.setOnClickListener(new OpenLiveVideoCallStoreListener(this));
            } else if (getSharedPreferences("myPref", Context.MODE_PRIVATE).getString("SHOW_PRAMOTION_DIALOG", "wifi").equals("wifi")) {
                promotionImage.setImageResource(R.drawable.wifi_icon);
                titleView.setText(getResources().getString(R.string.wifi_title));
                detailView.setText(getResources().getString(R.string.wifi_detail));
                downloadButton.setOnClickListener(new OpenWifiPasswordStoreListener(this));
            }
            // No thanks gets a HomeDismissListener for this activity, whichever app is promoted.
            noThanksButton.setOnClickListener(new HomeDismissListener(this));
            if (!this.promotionDialog.isShowing()) {
                this.promotionDialog.show();
            }
        } catch (Exception ignored) {
        }
    }
}
