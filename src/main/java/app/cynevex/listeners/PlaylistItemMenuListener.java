package app.cynevex.listeners;

import android.provider.MediaStore;
import android.view.MenuItem;
import android.widget.PopupMenu;

import app.model.SongInfo;

import com.example.djmixerplayer.cynevex_activity.CyneVex_PlaylistDetailsActivity;

/**
 * Item menu of a playlist song: removes the song from the playlist by its member id, then reloads
 * the list.
 */
public class PlaylistItemMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final CyneVex_PlaylistDetailsActivity activity;
    public final int position;

    public PlaylistItemMenuListener(CyneVex_PlaylistDetailsActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        SongInfo song = (SongInfo) activity.mixSongs.get(position);
        activity.getContentResolver().delete(MediaStore.Audio.Playlists.Members.getContentUri("external", song.playlistId),
                "_id=?", new String[]{String.valueOf(song.memberId)});
        activity.loadSongs();
        return true;
    }
}
