/*
 * Shows album groups as library tiles. The art and the clicked id come from each album's first
 * song, and the info line is the song count.
 */
package app.adapter;

import android.app.Activity;

import app.callback.IdCallback;
import app.media.util.MediaHelper;
import app.model.AlbumGroup;

import java.util.ArrayList;

/**
 * Album tiles; a click hands the album id to clickCallback.
 */
public class AlbumAdapter extends TileAdapter<AlbumGroup> {
    public IdCallback clickCallback;

    public AlbumAdapter(Activity activity, ArrayList<AlbumGroup> albums) {
        super(activity, albums);
    }

    @Override
    protected long albumId(AlbumGroup album) {
        // firstSong() is used for art and clicks alike, so each album needs at least one song.
        return album.firstSong().albumId;
    }

    @Override
    protected String title(AlbumGroup album) {
        return album.getTitle();
    }

    @Override
    protected String info(AlbumGroup album) {
        return MediaHelper.formatSongCount(album.songs.size());
    }

    @Override
    protected void onClick(AlbumGroup album) {
        // clickCallback must be set before a tile is tapped.
        clickCallback.onIdSelected(album.firstSong().albumId);
    }
}
