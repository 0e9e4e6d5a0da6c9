/*
 * Shows artists as library tiles, titled by artist name, with an info line built from the artist's
 * albums.
 */
package app.adapter;

import android.app.Activity;

import app.callback.IdCallback;
import app.media.util.MediaHelper;
import app.model.AlbumList;

import java.util.ArrayList;

/**
 * Artist tiles; a click hands the artist id to clickCallback.
 */
public class ArtistAdapter extends TileAdapter<AlbumList> {
    public IdCallback clickCallback;

    public ArtistAdapter(Activity activity, ArrayList<AlbumList> artists) {
        super(activity, artists);
    }

    @Override
    protected long albumId(AlbumList artist) {
        // The art is that of the first song of the artist's first album.
        return artist.firstAlbum().firstSong().albumId;
    }

    @Override
    protected String title(AlbumList artist) {
        return artist.getArtistName();
    }

    @Override
    protected String info(AlbumList artist) {
        return MediaHelper.describeAlbums(artist);
    }

    @Override
    protected void onClick(AlbumList artist) {
        // The click passes that song's artistId, not its albumId.
        clickCallback.onIdSelected(artist.firstAlbum().firstSong().artistId);
    }
}
