/*
 * Asks for storage read, storage write and audio recording permissions before the app goes on.
 * Tapping allow requests any missing ones under request code 1. If all are granted, or the
 * platform predates runtime permissions, it opens Tips1 through AdLog.launchWithAd. The permission
 * callback instead opens Home once all three are granted.
 */
package com.example.djmixerplayer.cynevex_activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;

import app.ads.core.AdLog;

import com.mddeveloper.djmixerplayer.R;

public class CyneVex_PermissionActivity extends BaseActivity {
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_permission);
        if (AdLog.config != null && AdLog.config.adType == 1) {
            AdLog.loadNativeAd(this, findViewById(R.id.native_ads_contain), true);
        } else {
            AdLog.loadNativeAd(this, findViewById(R.id.native_ads_contain), true);
        }
        findViewById(R.id.tv_allow).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Below Android M permissions are granted at install, so older devices skip the
                // check and go straight to Tips1.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (CyneVex_PermissionActivity.this.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED || CyneVex_PermissionActivity.this.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED || CyneVex_PermissionActivity.this.checkSelfPermission("android.permission.RECORD_AUDIO") != PackageManager.PERMISSION_GRANTED) {
                        // The request always lists all three, even when only one is missing; the
                        // answer arrives in onRequestPermissionsResult.
                        ActivityCompat.requestPermissions(CyneVex_PermissionActivity.this, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.RECORD_AUDIO"}, 1);
                        return;
                    }
                    Intent intent = new Intent(CyneVex_PermissionActivity.this, CyneVex_Tips1Activity.class);
                    // FINISH_SCREEN is set to true for the receiving screen to read.
                    intent.putExtra("FINISH_SCREEN", true);
                    AdLog.launchWithAd(CyneVex_PermissionActivity.this, intent);
                    return;
                }
                Intent intent = new Intent(CyneVex_PermissionActivity.this, CyneVex_Tips1Activity.class);
                intent.putExtra("FINISH_SCREEN", true);
                AdLog.launchWithAd(CyneVex_PermissionActivity.this, intent);
            }
        });
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks the live grant state rather than reading grantResults. If any of the three is
        // still denied nothing happens, and the user stays here to tap allow again. On success the
        // target is Home, not Tips1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && requestCode == 1 && checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && checkSelfPermission("android.permission.RECORD_AUDIO") == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(this, CyneVex_HomeActivity.class);
            intent.putExtra("FINISH_SCREEN", true);
            AdLog.launchWithAd(this, intent);
        }
    }
}
