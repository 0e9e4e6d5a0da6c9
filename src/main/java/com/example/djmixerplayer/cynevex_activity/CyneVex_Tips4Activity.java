package com.example.djmixerplayer.cynevex_activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.ads.core.AdLog;
import app.media.util.MediaHelper;

import com.mddeveloper.djmixerplayer.R;

/**
 * Last onboarding tip; next marks the tips as seen and goes on to Home, which finishes this screen.
 */
public class CyneVex_Tips4Activity extends BaseActivity {
    /**
     * Points at the live tips screen so another screen can reach it; onDestroy clears it.
     */
    public static CyneVex_Tips4Activity instance;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_tips);
        ((TextView) findViewById(R.id.tv_tip)).setText(R.string.tip_record);
        findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saved before Home is launched, so the flag is set even if the launch waits for
                // an ad.
                MediaHelper.saveBoolean(CyneVex_Tips4Activity.this, "isFirstTime", true);
                AdLog.launchWithAd(CyneVex_Tips4Activity.this, new Intent(CyneVex_Tips4Activity.this, CyneVex_HomeActivity.class));
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cleared only if it still points at this instance, so a newer tips screen created before
        // this one is destroyed keeps its reference.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
