/*
 * Turns a tap on a song row into a call on the screen that owns the SongListAdapter, chosen by the
 * adapter's type string. A type of "songs" goes to the adapter's clickCallback. "album", "artist"
 * and "genres" call onSongSelected on the matching details activity, and "playlist" asks the
 * playlist activity to play or pause. After the call the whole adapter is rebound.
 */
package app.adapter;

import android.view.View;

import com.example.djmixerplayer.cynevex_activity.CyneVex_AlbumDetailsActivity;
import com.example.djmixerplayer.cynevex_activity.CyneVex_ArtistDetailsActivity;
import com.example.djmixerplayer.cynevex_activity.CyneVex_GenresDetailsActivity;
import com.example.djmixerplayer.cynevex_activity.CyneVex_PlaylistDetailsActivity;

/**
 * Routes a category-list item click to source activity/fragment.
 */
public class CategoryClickListener implements View.OnClickListener {
    public final SongListAdapter adapter;
    public final int position;

    public CategoryClickListener(SongListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Any string outside the five known ones leaves -1, which matches no branch, so the click
        // only triggers the rebind. type must be non-null, because a switch on a null String
        // throws.
        int type = -1;
        switch (adapter.type) {
            case "album":
                type = 1;
                break;
            case "artist":
                type = 2;
                break;
            case "genres":
                type = 3;
                break;
            case "playlist":
                type = 4;
                break;
            case "songs":
                type = 0;
                break;
        }

        if (type == 0) {
            adapter.clickCallback.onSongSelected(position);
        } else if (type != 1) {
            if (type == 2) {
                ((CyneVex_ArtistDetailsActivity) adapter.activity).onSongSelected(position);
            } else if (type == 3) {
                ((CyneVex_GenresDetailsActivity) adapter.activity).onSongSelected(position);
            } else if (type == 4) {
                ((CyneVex_PlaylistDetailsActivity) adapter.activity).onSongAction(position, v, "play_pause");
            }
        } else {
            ((CyneVex_AlbumDetailsActivity) adapter.activity).onSongSelected(position);
        }
        adapter.notifyDataSetChanged();
    }
}
