package app.library;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import app.model.SongItem;

import java.util.ArrayList;

/**
 * Reads songs from the media store: music rows with a title only.
 */
public class MediaStoreQuery {
    /** Column order of SongItem's constructor. */
    public static final String[] projection = {"_id", "title", "track", "year", "duration", "_data", "date_modified",
            "album_id", "album", "artist_id", "artist"};

    /** A cursor over the music rows that match the selection, or null without permission. */
    public static Cursor query(Context context, String selection, String[] selectionArgs, String sortOrder) {
        String where = "is_music=1 AND title != ''";
        if (selection != null && !selection.trim().isEmpty()) {
            where = where + " AND " + selection;
        }
        try {
            return context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, where,
                    selectionArgs, sortOrder);
        } catch (SecurityException e) {
            return null;
        }
    }

    /** The songs of a cursor with the projection's columns; it closes the cursor. */
    public static ArrayList<SongItem> toSongList(Cursor cursor) {
        ArrayList<SongItem> songs = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                songs.add(new SongItem(cursor.getLong(0), cursor.getString(1), cursor.getInt(2), cursor.getInt(3),
                        cursor.getLong(4), cursor.getString(5), cursor.getInt(6), cursor.getLong(7),
                        cursor.getString(8), cursor.getLong(9), cursor.getString(10)));
            }
            cursor.close();
        }
        return songs;
    }
}
