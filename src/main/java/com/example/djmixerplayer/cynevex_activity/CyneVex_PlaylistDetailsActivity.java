/*
 * Shows the songs of one device playlist passed in as a PlaylistInfo extra. onCreate reads the
 * playlist and sets the title. Every onResume then reruns loadSongs, which queries the playlist's
 * members from MediaStore in play order and replaces mixSongs. It then either shows them through a
 * SongListAdapter or shows the empty label. onSongAction opens a per-item menu or hands the chosen
 * song's path, title and art to AdLog.launchWithAd.
 */
package com.example.djmixerplayer.cynevex_activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SongListAdapter;
import app.ads.core.AdLog;
import app.cynevex.listeners.PlaylistDetailsBackListener;
import app.cynevex.listeners.PlaylistItemMenuListener;
import app.model.PlaylistInfo;
import app.model.SongInfo;
import app.model.SongItem;
import app.media.util.MediaHelper;

import com.mddeveloper.djmixerplayer.R;

import java.util.ArrayList;
import java.util.Objects;

public class CyneVex_PlaylistDetailsActivity extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;
    public SongListAdapter adapter;
    /**
     * Replaced wholesale by each loadSongs call; onSongAction indexes into it, so positions refer
     * to the latest load.
     */
    public ArrayList<SongItem> mixSongs;
    public PlaylistInfo playlistInfo;
    public RecyclerView songsView;
    public TextView titleView;
    public TextView emptyView;

    public CyneVex_PlaylistDetailsActivity() {
        new ArrayList<>();
        mixSongs = new ArrayList<>();
    }

    @SuppressLint("WrongConstant")
    public final void loadSongs() {
        Context applicationContext = getApplicationContext();
        long playlistId = this.playlistInfo.id;
        ArrayList<SongItem> list = new ArrayList<>();
        // Stays null if the query throws SecurityException, for example without storage
        // permission. The list then stays empty and the empty label shows.
        Cursor cursor = null;
        try {
            // Only music rows with a non-empty title are returned, sorted by play_order. Columns
            // are read by index below, so the getters must stay in this projection's order: index
            // 0 is audio_id, 5 the file path, 7 album_id, and 11 the member row _id.
            cursor = applicationContext.getContentResolver()
                    .query(MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId),
                    new String[]{"audio_id", "title", "track", "year", "duration", "_data", "date_modified", "album_id",
                    "album", "artist_id", "artist", "_id"}, "is_music=1 AND title != ''", null, "play_order");
        } catch (SecurityException e) {
        }
        if (cursor != null && cursor.moveToFirst()) {
            do {
                // The playlist id is stored in each SongInfo along with the row data.
                list.add(new SongInfo(cursor.getLong(0), cursor.getString(1), cursor.getInt(2), cursor.getInt(3),
                        cursor.getLong(4), cursor.getString(5), cursor.getInt(6), cursor.getLong(7),
                        cursor.getString(8), cursor.getLong(9), cursor.getString(10), playlistId, cursor.getLong(11)));
            } while (cursor.moveToNext());
            cursor.close();
        } else if (cursor != null) {
            cursor.close();
        }
        this.mixSongs = list;
        // 8 is View.GONE and 0 is View.VISIBLE. With no songs the empty label shows and the list
        // is gone; otherwise the reverse.
        this.emptyView.setVisibility(this.mixSongs.size() > 0 ? 8 : 0);
        this.songsView.setVisibility(this.mixSongs.size() > 0 ? 0 : 8);
        // With no songs the adapter from an earlier load is left in place, not replaced.
        if (this.mixSongs.size() > 0) {
            this.songsView.setHasFixedSize(true);
            // Orientation 1 is vertical, and false means not reversed.
            this.songsView.setLayoutManager(new LinearLayoutManager(this, 1, false));
            this.adapter = new SongListAdapter(this, this.mixSongs, "playlist");
            this.songsView.setAdapter(this.adapter);
        }
    }

    /**
     * Back does not simply finish. It sends an intent with no target class, carrying stop_mixer
     * true, through AdLog.launchWithAd.
     */
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("stop_mixer", true);
        AdLog.launchWithAd(this, intent);
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_playlistdetails);
        this.titleView = (TextView) findViewById(R.id.tv_title);
        this.songsView = (RecyclerView) findViewById(R.id.recyclerView);
        this.emptyView = (TextView) findViewById(R.id.tv_empty);
        Bundle extras = getIntent().getExtras();
        // Throws NullPointerException when the intent carries no extras, so callers must pass the
        // playList parcelable.
        Objects.requireNonNull(extras);
        this.playlistInfo = (PlaylistInfo) extras.getParcelable("playList");
        // Without a playList extra the title keeps its layout text.
        if (this.playlistInfo != null) {
            this.titleView.setText(this.playlistInfo.name);
        }
        findViewById(R.id.iv_back).setOnClickListener(new PlaylistDetailsBackListener(this));
    }

    public void onResume() {
        // Reloading before the superclass call makes the list reflect MediaStore each time the
        // screen returns to the front.
        loadSongs();
        super.onResume();
    }

    public void onSongAction(int position, View view, String action) {
        // "more" opens the item menu for position position; any other action passes song position's path, title
        // and album art on.
        if (action.equals("more")) {
            PopupMenu popupMenu = new PopupMenu(new ContextThemeWrapper(this, R.style.PopupDialogTheme), view);
            popupMenu.getMenuInflater().inflate(R.menu.menu_playlist_item, popupMenu.getMenu());
            popupMenu.show();
            // The listener receives position so its menu actions apply to that item.
            popupMenu.setOnMenuItemClickListener(new PlaylistItemMenuListener(this, position));
            return;
        }
        // position must be valid for the current mixSongs, or get throws
        // IndexOutOfBoundsException.
        Uri albumArtUri = MediaHelper.getAlbumArtUri(this.mixSongs.get(position).albumId);
        Intent intent = new Intent();
        intent.putExtra("selected_music_path", this.mixSongs.get(position).path);
        intent.putExtra("selected_music_name", this.mixSongs.get(position).title);
        intent.putExtra("selected_music_album", albumArtUri.toString());
        intent.putExtra("song_back", true);
        AdLog.launchWithAd(this, intent);
    }
}
