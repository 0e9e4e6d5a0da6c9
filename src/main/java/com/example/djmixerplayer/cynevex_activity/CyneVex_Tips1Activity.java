/*
 * Shows the first tip's text in the shared tips layout. The next button opens
 * CyneVex_Tips4Activity through AdLog.launchWithAd, which can show a full-screen ad first. This
 * screen does not finish itself when moving on.
 */
package com.example.djmixerplayer.cynevex_activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.ads.core.AdLog;

import com.mddeveloper.djmixerplayer.R;

/**
 * First onboarding tip; next goes on to the last tip.
 */
public class CyneVex_Tips1Activity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tips);
        ((TextView) findViewById(R.id.tv_tip)).setText(R.string.tip_load);
        findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AdLog.launchWithAd(CyneVex_Tips1Activity.this, new Intent(CyneVex_Tips1Activity.this, CyneVex_Tips4Activity.class));
            }
        });
    }
}
