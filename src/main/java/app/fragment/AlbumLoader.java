/*
 * Loads every song through MediaStoreQuery, ordered by album key, track and title. It stores the
 * songs grouped by album in the fragment's albums field, where onViewCreated reads them.
 */
package app.fragment;

import app.library.MediaStoreQuery;
import app.media.util.MediaHelper;
import app.model.SongItem;

import java.util.ArrayList;

public class AlbumLoader implements Runnable {
    public final AlbumFragment fragment;

    public AlbumLoader(AlbumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ArrayList<SongItem> songs = MediaStoreQuery.toSongList(MediaStoreQuery.query(fragment.getActivity(),
                null, null, "album_key, track, title_key"));
        fragment.albums = MediaHelper.groupSongsByAlbum(songs);
    }
}
