/*
 * Builds the genre list for GenreFragment. It reads each genre's id and name from MediaStore,
 * ordered by name, and counts the genre's songs with MediaHelper.getGenreSongs. Genres with songs
 * are kept with their count, and genres with none are deleted from MediaStore.
 */
package app.fragment;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import app.media.util.MediaHelper;
import app.model.GenreItem;

import java.util.ArrayList;

public class GenreLoader implements Runnable {
    public final GenreFragment fragment;

    public GenreLoader(GenreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        Context activity = fragment.getActivity();
        Cursor genreCursor = null;
        try {
            // If the query is refused with a SecurityException, the cursor stays null and the
            // fragment gets an empty list.
            genreCursor = activity.getContentResolver().query(MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI, new String[]{"_id", "name"}, null, null, "name");
        } catch (SecurityException e) {
        }
        ArrayList<GenreItem> genres = new ArrayList<>();
        if (genreCursor != null) {
            if (genreCursor.moveToFirst()) {
                do {
                    long genreId = genreCursor.getLong(0);
                    int songCount;
                    // The count is taken once, stored in the item and also used for the
                    // keep-or-delete choice.
                    GenreItem genre = new GenreItem(genreId, genreCursor.getString(1), songCount = MediaHelper.getGenreSongs(activity, genreId).size());
                    if (songCount > 0) {
                        genres.add(genre);
                    } else {
                        // remove genres that no longer have songs
                        try {
                            // A failed delete is printed and the loop moves on, so one genre
                            // cannot stop the rest from being read.
                            activity.getContentResolver().delete(MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI, "_id == " + genre.id, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } while (genreCursor.moveToNext());
            }
            genreCursor.close();
        }
        fragment.genres = genres;
    }
}
