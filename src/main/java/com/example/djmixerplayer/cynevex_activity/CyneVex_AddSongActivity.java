/*
 * Library picker screen with four tabs over a ViewPager whose LibraryPagerAdapter is given the tab
 * count. The pager opens on the tab saved in preferences, and each tab selection writes its
 * position back. The search icon opens CyneVex_SearchLibraryActivity, and a successful
 * request-code-1 result is passed on as this activity's own result before it finishes. A static
 * MediaPlayer is created in onCreate and released in onDestroy.
 */
package com.example.djmixerplayer.cynevex_activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.adapter.LibraryPagerAdapter;
import app.ads.core.AdLog;
import app.prefs.AppPreferences;

import com.google.android.material.tabs.TabLayout;
import com.mddeveloper.djmixerplayer.R;


public class CyneVex_AddSongActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener, View.OnClickListener {
    /**
     * Static, so one player is shared with any code that reaches it through the class; onDestroy
     * stops, releases and nulls it, and each onCreate creates a fresh one.
     */
    public static MediaPlayer mediaPlayer;
    public LibraryPagerAdapter pagerAdapter;
    public ViewPager viewPager;
    public TabLayout tabLayout;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_addsong);

        AdLog.showBanner(CyneVex_AddSongActivity.this, (LinearLayout) findViewById(R.id.banner_ads_contain));

        mediaPlayer = new MediaPlayer();
        ImageView IV_back = (ImageView) findViewById(R.id.iv_back);
        ImageView IV_search = (ImageView) findViewById(R.id.iv_search);
        IV_back.setOnClickListener(this);
        IV_search.setOnClickListener(this);
        tabLayout = (TabLayout) findViewById(R.id.library_tabs);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        // Tabs are added in this order, so their positions are 0 Songs, 1 Albums, 2 Artists, 3
        // Genres, the same positions stored in "last_page".
        TabLayout.Tab tab = tabLayout.newTab();
        tab.setText("Songs");
        tabLayout.addTab(tab);
        tab = tabLayout.newTab();
        tab.setText("Albums");
        tabLayout.addTab(tab);
        tab = tabLayout.newTab();
        tab.setText("Artists");
        tabLayout.addTab(tab);
        tab = tabLayout.newTab();
        tab.setText("Genres");
        tabLayout.addTab(tab);

        //Creating our pager adapter
        pagerAdapter = new LibraryPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());

        //Adding adapter to pager
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to two pages on each side of the current one alive, so with four tabs at most
        // one page is torn down at a time.
        viewPager.setOffscreenPageLimit(2);
        //Keeping the tabs in sync with page swipes
        TabLayout.TabLayoutOnPageChangeListener listener = new TabLayout.TabLayoutOnPageChangeListener(tabLayout);
        viewPager.addOnPageChangeListener(listener);

        if (AppPreferences.getInstance(this).preferences.getBoolean("remember_last_tab", true)) {
            // When the remember setting is missing it counts as on, and a missing "last_page"
            // opens position 1, the Albums tab.
            viewPager.setCurrentItem(AppPreferences.getInstance(this).preferences.getInt("last_page", 1));
            // The tab is selected before this activity is registered as tab listener below, so
            // restoring it does not call onTabSelected or rewrite "last_page".
            tabLayout.selectTab(tabLayout.getTabAt(viewPager.getCurrentItem()), true);
        }

        // addOnTabSelectedListener itself guards against registering this activity twice.
        tabLayout.addOnTabSelectedListener(this);

    }


    @Override
    public void onBackPressed() {
        // Sends an intent with no target class carrying "stop_mixer"; the activity is not finished
        // here, so leaving depends on launchWithAd.
        Intent i = new Intent();
        i.putExtra("stop_mixer", true);
        AdLog.launchWithAd(CyneVex_AddSongActivity.this, i);

    }

    /**
     * Stops the preview player if it is still playing, and releases it.
     */
    @Override
    public void onDestroy() {

        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {

                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * Moves the pager to the tab's position and saves the same value as "last_page", which onCreate restores.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        viewPager.setCurrentItem(tab.getPosition());
        SharedPreferences.Editor editor = AppPreferences.getInstance(this).preferences.edit();
        editor.putInt("last_page", tab.getPosition());
        editor.apply();

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onActivityResult(int request, int response, Intent data) {
        super.onActivityResult(request, response, data);
        // Only request code 1 with RESULT_OK and a non-null intent is forwarded; any other result
        // leaves this screen open.
        if (response == RESULT_OK && request == 1) {
            if (data != null) {
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_search:
                Intent i = new Intent(this, CyneVex_SearchLibraryActivity.class);
                i.putExtra("start_for_result", true);
                AdLog.launchWithAd(CyneVex_AddSongActivity.this, i);
                break;
        }

    }

}
