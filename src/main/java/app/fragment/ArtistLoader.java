/*
 * Loads all songs ordered by artist, then newest year first, then track and title. It groups them
 * into albums, maps those albums into per-artist lists, and stores the result in the fragment's
 * artists field.
 */
package app.fragment;

import app.library.ArtistMapper;
import app.library.MediaStoreQuery;
import app.media.util.MediaHelper;
import app.model.SongItem;

import java.util.ArrayList;

public class ArtistLoader implements Runnable {
    public final ArtistFragment fragment;

    public ArtistLoader(ArtistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ArrayList<SongItem> songs = MediaStoreQuery.toSongList(MediaStoreQuery.query(fragment.getActivity(),
                null, null, "artist_key, year DESC, track, title_key"));
        fragment.artists = ArtistMapper.mapArtists(MediaHelper.groupSongsByAlbum(songs));
    }
}
