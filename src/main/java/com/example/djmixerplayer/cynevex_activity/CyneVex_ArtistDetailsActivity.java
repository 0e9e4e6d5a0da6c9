/*
 * Shows all songs of one artist, chosen by the "artistId" extra. MediaStore returns the artist's
 * songs ordered by artist key, newest year first, track and title key.
 * MediaHelper.groupSongsByAlbum groups them into an AlbumList, and they are then flattened back
 * into one list in album order. Selection and back work as in the album screen: an intent with
 * path, title, art URI and "song_back", or one with "stop_mixer", goes to launchWithAd.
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
import app.cynevex.listeners.ArtistDetailsBackListener;
import app.library.MediaStoreQuery;
import app.media.util.MediaHelper;
import app.model.AlbumGroup;
import app.model.AlbumList;
import app.model.SongItem;

import com.mddeveloper.djmixerplayer.R;

import java.util.ArrayList;

public class CyneVex_ArtistDetailsActivity extends BaseActivity {
    public TextView titleView, emptyView;
    public RecyclerView recyclerView;
    public SongListAdapter adapter;
    public AlbumList artist;
    public ArrayList<SongItem> songs = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_musicdetails);
        AdLog.showBanner(CyneVex_ArtistDetailsActivity.this, (LinearLayout) findViewById(R.id.banner_ads_contain));
        titleView = (TextView) findViewById(R.id.tv_title);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        emptyView = (TextView) findViewById(R.id.tv_empty);

        Intent intent = getIntent();
        // A missing extra defaults to 0, which is then used as the artist id.
        long artistId = intent.getLongExtra("artistId", 0);
        artist = new AlbumList(MediaHelper.groupSongsByAlbum(MediaStoreQuery.toSongList(MediaStoreQuery.query(this,
                MediaStore.Audio.AudioColumns.ARTIST_ID + "=?",
                new String[]{String.valueOf(artistId)},
                MediaStore.Audio.AudioColumns.ARTIST_KEY + ", " +
                        MediaStore.Audio.AudioColumns.YEAR + " DESC, " +
                        MediaStore.Audio.AudioColumns.TRACK + ", " +
                        MediaStore.Audio.AudioColumns.TITLE_KEY))));
        titleView.setText(artist.getArtistName());

        findViewById(R.id.iv_back).setOnClickListener(new ArtistDetailsBackListener(this));
        // Emptied first so the list holds only this flattening. Albums are walked in order and
        // each album's songs in order, so albums X (s1, s2) and Y (s3) give s1, s2, s3, and row 2
        // is s3.
        songs.clear();
        for (AlbumGroup albumGroup : artist.albums) {
            for (SongItem songItem : albumGroup.songs) {
                songs.add(songItem);
            }
        }
        // With no songs only the empty label shows and no adapter is attached.
        emptyView.setVisibility(songs.size() > 0 ? View.GONE : View.VISIBLE);
        if (songs.size() > 0) {
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            adapter = new SongListAdapter(this, songs, "artist");
            recyclerView.setAdapter(adapter);
        }

    }

    public void onSongSelected(int position) {
        // Reads from the flattened list, so position counts across album boundaries.
        Uri imageUri = MediaHelper.getAlbumArtUri(songs.get(position).albumId);
        Intent i = new Intent();
        i.putExtra("selected_music_path", songs.get(position).path);
        i.putExtra("selected_music_name", songs.get(position).title);
        i.putExtra("selected_music_album", imageUri.toString());
        i.putExtra("song_back", true);
        AdLog.launchWithAd(CyneVex_ArtistDetailsActivity.this, i);

    }

    @Override
    public void onBackPressed() {


        // Not finished here; the "stop_mixer" intent has no target class and what happens next is
        // up to launchWithAd.
        Intent i = new Intent();
        i.putExtra("stop_mixer", true);
        AdLog.launchWithAd(CyneVex_ArtistDetailsActivity.this, i);

    }

}
