/*
 * Queries all songs ordered by title key through MediaStoreQuery and stores the converted list in
 * the fragment's songs field.
 */
package app.fragment;

import android.content.Context;
import android.database.Cursor;

import app.library.MediaStoreQuery;

import java.util.Objects;

public class SongLoader implements Runnable {
    public final SongFragment fragment;

    public SongLoader(SongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Context context = fragment.getContext();
        // Fails at once with a NullPointerException when the fragment has no context.
        Objects.requireNonNull(context);
        Cursor cursor = MediaStoreQuery.query(context,
                null, null, "title_key");
        fragment.songs = MediaStoreQuery.toSongList(cursor);
    }
}
