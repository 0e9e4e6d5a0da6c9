package standin;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Test helper: the media provider stand-in, registered, with the songs a test makes.
 */
public final class Library {
    /**
     * The returned resolver is the application's resolver, the same one the other methods use.
     */
    public static ContentResolver install() {
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        return RuntimeEnvironment.getApplication().getContentResolver();
    }

    /** Inserts a music song and returns its id. */
    public static long song(String title, String artist, String album, String genre, int track, int year) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("artist", artist);
        values.put("album", album);
        values.put("genre", genre);
        values.put("track", track);
        values.put("year", year);
        // The duration grows with the track number, for example track 3 gives 183000 ms.
        values.put("duration", 180000 + track * 1000);
        // For example, album A, track 3 and title T give /sdcard/Music/A/3 T.mp3.
        values.put("_data", "/sdcard/Music/" + album + "/" + track + " " + title + ".mp3");
        // If insert returns no URI, parseId fails here.
        return ContentUris.parseId(RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values));
    }

    /** Inserts a playlist and returns its id. */
    public static long playlist(String name) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        // The id comes from the last segment of the returned playlist URI.
        return ContentUris.parseId(RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, values));
    }

    /** Adds a song to a playlist at a play order. */
    public static void member(long playlistId, long audioId, int playOrder) {
        ContentValues values = new ContentValues();
        values.put("audio_id", audioId);
        values.put("play_order", playOrder);
        // The members URI is built from volume "external" and the playlist id; the caller picks
        // the play order, which is not checked for duplicates.
        RuntimeEnvironment.getApplication().getContentResolver()
                .insert(MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId), values);
    }
}
