/*
 * Shows the songs of one genre, passed as a parcelable under "genres" in the intent extras. The
 * title comes from the genre's name and the songs from MediaHelper.getGenreSongs with its id.
 * Picking a row or pressing back builds the same "song_back" or "stop_mixer" intents as the album
 * and artist screens and hands them to launchWithAd.
 */
package com.example.djmixerplayer.cynevex_activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.core.AdLog;
import app.adapter.SongListAdapter;
import app.cynevex.listeners.GenresDetailsBackListener;
import app.media.util.MediaHelper;
import app.model.GenreItem;
import app.model.SongItem;

import com.mddeveloper.djmixerplayer.R;

import java.util.ArrayList;
import java.util.Objects;

public class CyneVex_GenresDetailsActivity extends BaseActivity {
    public TextView titleView, emptyView;
    public RecyclerView recyclerView;
    public SongListAdapter adapter;
    public GenreItem genre;
    public ArrayList<SongItem> songs = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_musicdetails);
        AdLog.showBanner(CyneVex_GenresDetailsActivity.this, (LinearLayout) findViewById(R.id.banner_ads_contain));
        titleView = (TextView) findViewById(R.id.tv_title);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        emptyView = (TextView) findViewById(R.id.tv_empty);

        Bundle bundle = getIntent().getExtras();
        // Extras are required: starting this screen with none throws NullPointerException here.
        Objects.requireNonNull(bundle);
        genre = bundle.getParcelable("genres");
        // The title is set only when a genre was unparcelled.
        if (genre != null) {
            titleView.setText(genre.name);
        }
        findViewById(R.id.iv_back).setOnClickListener(new GenresDetailsBackListener(this));
        // Replaces the empty initial list with the queried one; the adapter below gets this new
        // list.
        songs = MediaHelper.getGenreSongs(this, genre.id);
        // With no songs only the empty label shows and no adapter is attached.
        emptyView.setVisibility(songs.size() > 0 ? View.GONE : View.VISIBLE);
        if (songs.size() > 0) {
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            adapter = new SongListAdapter(this, songs, "genres");
            recyclerView.setAdapter(adapter);
        }

    }

    public void onSongSelected(int position) {
        // position indexes the genre's song list as returned by getGenreSongs.
        Uri imageUri = MediaHelper.getAlbumArtUri(songs.get(position).albumId);
        Intent i = new Intent();
        i.putExtra("selected_music_path", songs.get(position).path);
        i.putExtra("selected_music_name", songs.get(position).title);
        i.putExtra("selected_music_album", imageUri.toString());
        i.putExtra("song_back", true);
        AdLog.launchWithAd(CyneVex_GenresDetailsActivity.this, i);

    }

    @Override
    public void onBackPressed() {


        Intent i = new Intent();
        i.putExtra("stop_mixer", true);
        AdLog.launchWithAd(CyneVex_GenresDetailsActivity.this, i);

    }

}
