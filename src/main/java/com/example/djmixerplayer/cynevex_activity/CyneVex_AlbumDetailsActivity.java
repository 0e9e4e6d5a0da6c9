/*
 * Shows the songs of one album, chosen by the "albumId" extra, as a list. Songs are queried from
 * MediaStore ordered by album key, track number and title key, wrapped in an AlbumGroup that
 * supplies the title, and sorted with SongTrackComparator. Picking a row puts the song's path,
 * title and album-art URI, plus "song_back", into an intent for launchWithAd. Back sends a
 * "stop_mixer" intent the same way.
 */
package com.example.djmixerplayer.cynevex_activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.core.AdLog;
import app.adapter.SongListAdapter;
import app.cynevex.listeners.AlbumDetailsBackListener;
import app.library.MediaStoreQuery;
import app.library.SongTrackComparator;
import app.media.util.MediaHelper;
import app.model.AlbumGroup;
import app.model.SongItem;

import com.mddeveloper.djmixerplayer.R;

import java.util.ArrayList;
import java.util.Collections;

public class CyneVex_AlbumDetailsActivity extends BaseActivity {
    public TextView titleView, emptyView;
    public RecyclerView recyclerView;
    public SongListAdapter adapter;
    public AlbumGroup album;
    public ArrayList<SongItem> songs = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Full screen is set here regardless of which branch BaseActivity.onCreate took for the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_musicdetails);
        AdLog.showBanner(CyneVex_AlbumDetailsActivity.this, (LinearLayout) findViewById(R.id.banner_ads_contain));
        titleView = (TextView) findViewById(R.id.tv_title);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        emptyView = (TextView) findViewById(R.id.tv_empty);

        Intent intent = getIntent();
        // A missing extra defaults to 0, which is then used as the album id in the query.
        long albumId = intent.getLongExtra("albumId", 0);
        ArrayList<SongItem> albumSongs = MediaStoreQuery.toSongList(MediaStoreQuery.query(this,
                MediaStore.Audio.AudioColumns.ALBUM_ID + "=?",
                new String[]{String.valueOf(albumId)},
                MediaStore.Audio.AudioColumns.ALBUM_KEY + ", " +
                        MediaStore.Audio.AudioColumns.TRACK + ", " +
                        MediaStore.Audio.AudioColumns.TITLE_KEY));
        album = new AlbumGroup(albumSongs);
        // Sorts albumSongs in place after the AlbumGroup has been built from it.
        Collections.sort(albumSongs, new SongTrackComparator());
        titleView.setText(album.getTitle());
        findViewById(R.id.iv_back).setOnClickListener(new AlbumDetailsBackListener(this));
        songs = album.songs;
        // With zero songs only the empty label shows and no adapter is attached; with a null list
        // neither view is changed.
        if (songs != null) {
            emptyView.setVisibility(songs.size() > 0 ? View.GONE : View.VISIBLE);
            if (songs.size() > 0) {
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                adapter = new SongListAdapter(this, songs, "album");
                recyclerView.setAdapter(adapter);
            }
        }
    }


    @Override
    public void onBackPressed() {
        Intent i = new Intent();
        i.putExtra("stop_mixer", true);
        AdLog.launchWithAd(CyneVex_AlbumDetailsActivity.this, i);

    }

    public void onSongSelected(int position) {
        // position indexes the songs list that the adapter was built from, so rows map one to one
        // to songs.
        Uri imageUri = MediaHelper.getAlbumArtUri(songs.get(position).albumId);
        Intent i = new Intent();
        i.putExtra("selected_music_path", songs.get(position).path);
        i.putExtra("selected_music_name", songs.get(position).title);
        i.putExtra("selected_music_album", imageUri.toString());
        i.putExtra("song_back", true);
        AdLog.launchWithAd(CyneVex_AlbumDetailsActivity.this, i);

    }

}
