/*
 * Start screen that shows native ads, a fixed list of four promoted apps, a gift button, and a
 * button that moves on to a tips screen. The ad, gift and tips logic reads the static
 * AdLog.config, which can be null, so each use checks it first. Back opens an exit bottom sheet
 * with its own native ad; exit there finishes the activity and cancel only closes the sheet.
 * Unlike the detail screens, it keeps the full-screen or theme choice made by
 * BaseActivity.onCreate.
 */
package com.example.djmixerplayer.cynevex_activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.core.AdLog;
import app.adapter.AppAdapter;
import app.media.util.MediaHelper;
import app.model.AppItem;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.mddeveloper.djmixerplayer.R;

import java.util.ArrayList;

public class CyneVex_AppPramotionActivity extends BaseActivity {
    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;
    public ArrayList<AppItem> promotions;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apppramotion);
        // The native ad is always requested. When nativeAdMode is 1, a second one is also
        // loaded into the same container.
        AdLog.showNativeAd(CyneVex_AppPramotionActivity.this, (LinearLayout) findViewById(R.id.native_ads_contain),false);

        if(AdLog.config!=null && AdLog.config.nativeAdMode == 1){
            AdLog.showNativeAd(this, (LinearLayout) findViewById(R.id.native_ads_contain), false);

        }
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Entries are hard-coded title, description and icon values, built fresh on every onCreate
        // and handed to AppAdapter.
        promotions = new ArrayList<>();
        promotions.add(new AppItem("DJ Mixer Player", "Mix your sound and download your mixes sound totally free", R.drawable.cynevex_app_icon));
        promotions.add(new AppItem("Wifi Password Master - Secure", "Millions of free Wi-Fi available, just one click to connect Wi-Fi, without knowing Wi-Fi password."
                , R.drawable.wifi_icon));
        promotions.add(new AppItem("Volume Booster", "Boost volume and rise volume like pro", R.drawable.volume_booster));
        promotions.add(new AppItem("Live Video Call", "Live chat with your stranger totally free", R.drawable.app_livevideocall));
        // A span count of 1 makes the grid a single column, one app per row.
        layoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(layoutManager);
        AppAdapter appAdapter = new AppAdapter(this, promotions);
        recyclerView.setAdapter(appAdapter);
        findViewById(R.id.rl_gift).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Offline taps show a toast; online taps open the gift URL only when config exists
                // and the URL is not blank after trimming, otherwise nothing happens.
                if (AdLog.isNetworkAvailable(CyneVex_AppPramotionActivity.this)) {
                    if(AdLog.config!=null && AdLog.config.giftUrl.trim().length()>0) {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(AdLog.config.giftUrl));
                        startActivity(browserIntent);
                    }
                } else {
                    Toast.makeText(CyneVex_AppPramotionActivity.this, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });

        findViewById(R.id.IV_Letsgo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isFirstTime defaults to false, which goes to Tips1. When it is true, a config
                // with showTipsScreen 0 goes to Tips4, and a null config or any other value goes
                // to Tips1, so Tips4 is reached only in that one case.
                if (MediaHelper.getSavedBoolean(CyneVex_AppPramotionActivity.this, "isFirstTime", false)) {
                    if(AdLog.config!=null && AdLog.config.showTipsScreen==0) {

                        Intent i = new Intent(CyneVex_AppPramotionActivity.this, CyneVex_Tips4Activity.class);
                        AdLog.launchWithAd(CyneVex_AppPramotionActivity.this, i);
                    }else{
                        Intent i = new Intent(CyneVex_AppPramotionActivity.this, CyneVex_Tips1Activity.class);
                        AdLog.launchWithAd(CyneVex_AppPramotionActivity.this, i);
                    }
                } else {
                    Intent i = new Intent(CyneVex_AppPramotionActivity.this, CyneVex_Tips1Activity.class);

                    AdLog.launchWithAd(CyneVex_AppPramotionActivity.this, i);
                }

            }
        });


    }

    @Override
    public void onBackPressed() {
        // The sheet's content is set before findViewById, so the ad container and both buttons are
        // looked up in the sheet, not in the activity layout.
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        dialog.setContentView(R.layout.dialog_exit_app);
        if(AdLog.config!=null && AdLog.config.nativeAdMode == 1) {
            AdLog.showNativeAd(CyneVex_AppPramotionActivity.this, (LinearLayout) dialog.findViewById(R.id.native_ads_contain), false);
        }else{
            AdLog.showNativeAd(CyneVex_AppPramotionActivity.this, (LinearLayout) dialog.findViewById(R.id.native_ads_contain), false);

        }
        dialog.findViewById(R.id.btn_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is dismissed before finish so its window is not left attached to a
                // finishing activity.
                dialog.dismiss();
                finish();
            }
        });


        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

}
