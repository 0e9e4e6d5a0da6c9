/*
 * Shows the exit screen. It has a confirm button that closes the whole task, a cancel button that
 * acts like Back, a gift tile that opens a remotely configured URL through an ACTION_VIEW intent
 * when the network is up, and a single-column list of three hard-coded app entries drawn by
 * AppAdapter. setupRecyclerView runs at the end of onCreate, after all click listeners are
 * attached.
 */
package com.example.djmixerplayer.cynevex_activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import app.adapter.AppAdapter;
import app.ads.core.AdLog;
import app.model.AppItem;

import com.mddeveloper.djmixerplayer.R;

import java.util.ArrayList;

public class CyneVex_ExitActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    public RecyclerView.LayoutManager layoutManager;
    /**
     * Built in setupRecyclerView and null until onCreate runs.
     */
    public ArrayList<AppItem> exitItems;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);

        findViewById(R.id.tv_exit_app).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // CyneVex_HomeActivity.instance must be non-null here, or this click throws.
                finish();
                // finishAffinity closes the home activity and the activities below it in the task
                // that share its affinity.
                CyneVex_HomeActivity.instance.finishAffinity();
            }
        });
        findViewById(R.id.IV_Cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Gives this button the same effect as the system Back key on this screen.
                onBackPressed();
            }
        });

        findViewById(R.id.rl_gift).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AdLog.isNetworkAvailable(CyneVex_ExitActivity.this)) {
                    // Nothing happens without a config or when its gift url is blank. The url is
                    // checked trimmed but opened untrimmed.
                    if (AdLog.config != null && AdLog.config.giftUrl.trim().length() > 0) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(AdLog.config.giftUrl));
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(CyneVex_ExitActivity.this, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
                }
            }
        });
        setupRecyclerView();
    }

    public void setupRecyclerView() {

        recyclerView = findViewById(R.id.recyclerView);

        exitItems = new ArrayList<>();
        exitItems.add(new AppItem("DJ Mixer Player", "Mix your sound and download your mixes sound totally free", R.drawable.cynevex_app_icon));
        exitItems.add(new AppItem("Volume Booster", "Boost volume and rise volume like pro", R.drawable.volume_booster));
        exitItems.add(new AppItem("Live Video Call", "Live chat with your stranger totally free", R.drawable.app_livevideocall));

        // A grid with a span count of 1 lays the items out as one vertical column.
        layoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(layoutManager);

        // The adapter receives this activity as its context and the list built above.
        AppAdapter adapter = new AppAdapter(CyneVex_ExitActivity.this, exitItems);
        recyclerView.setAdapter(adapter);

    }

}
