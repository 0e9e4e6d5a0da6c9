/*
 * Lists every regular file in the mix folder, sorted by path, in a RecyclerView whose MixAdapter
 * starts on allItems. MixSearchWatcher and MixItemClickListener receive this activity and work on
 * its public lists. The static helpers showDeckChooser and loadMixToDeck take the activity, a row
 * position and a flag that says whether the position indexes filteredItems or allItems.
 */
package com.example.djmixerplayer.cynevex_activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MixAdapter;
import app.ads.core.AdLog;
import app.cynevex.listeners.FirstOptionClickListener;
import app.cynevex.listeners.MixItemClickListener;
import app.cynevex.listeners.MixSearchWatcher;
import app.cynevex.listeners.SecondOptionClickListener;

import com.mddeveloper.djmixerplayer.R;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The recorded mixes. Opened from the mixer (TAG "MusicMixerActivity") a row asks for a deck and
 * sends the mix back to the mixer; opened from Home it only lists.
 */
public class CyneVex_MyMixesActivity extends BaseActivity {
    /**
     * Holds the path of each file found at start; it is filled once in onCreate and not refreshed
     * while the screen is open.
     */
    public ArrayList<String> allItems = new ArrayList<>();
    /**
     * Filled by code outside this class; it is read here only when a caller passes filtered true.
     */
    public ArrayList<String> filteredItems = new ArrayList<>();
    public EditText searchField;
    public RecyclerView recyclerView;
    public MixAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mymixes);
        // Folders are skipped. listFiles returns null when the folder cannot be read, and the null
        // check below turns that into an empty list.
        File[] files = CyneVex_MainActivity.mixFolder(this).listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                return file.isFile();
            }
        });
        if (files != null) {
            // Files compare by path, so within this one folder they are ordered by file name.
            Arrays.sort(files);
            for (File file : files) {
                allItems.add(file.getPath());
            }
        }
        searchField = findViewById(R.id.et_search);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MixAdapter(this, allItems);
        adapter.onItemClickListener = new MixItemClickListener(this);
        recyclerView.setAdapter(adapter);
        searchField.addTextChangedListener(new MixSearchWatcher(this));
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /** Asks which deck gets the mix at position (of the filtered list when filtered). */
    public static void showDeckChooser(CyneVex_MyMixesActivity activity, int position, boolean filtered) {
        // Both buttons carry the same position and flag, so whichever listener runs looks up the
        // same item.
        new AlertDialog.Builder(activity)
                .setTitle("Load into")
                .setPositiveButton("Deck A", new FirstOptionClickListener(activity, position, filtered))
                .setNegativeButton("Deck B", new SecondOptionClickListener(activity, position, filtered))
                .show();
    }

    /** Sends the mix at position back to the mixer as a picked song. */
    public static void loadMixToDeck(CyneVex_MyMixesActivity activity, int position, boolean filtered) {
        // Example: with a search active and filtered true, position 2 is the third match, not the
        // third file overall.
        String path = (filtered ? activity.filteredItems : activity.allItems).get(position);
        Intent intent = new Intent();
        intent.putExtra("selected_music_path", path);
        // The file name, not a tag title, becomes the deck title in the mixer.
        intent.putExtra("selected_music_name", new File(path).getName());
        intent.putExtra("song_back", true);
        // The intent names no target class; it carries the path, name and song_back extras that
        // the mixer's onActivityResult reads.
        AdLog.launchWithAd(activity, intent);
    }
}
