/*
 * Exercises MediaHelper's helpers under Robolectric. It checks duration and song-count text,
 * grouping songs into albums, building playlist rows in chunks, and reading image type and
 * orientation through Glide header parsers. Every test builds its own input from the song factory,
 * so no state passes between tests.
 */
package app.media.util;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;

import app.model.AlbumGroup;
import app.model.AlbumList;
import app.model.SongItem;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/** The rules the library jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class MediaHelperTest {

    /**
     * Only the id, album id and track vary. The title and path are made from the id and the album
     * name from the album id, so the grouping and ordering tests can tell songs apart by audio id
     * alone.
     */
    static SongItem song(long id, long albumId, int track) {
        return new SongItem(id, "t" + id, track, 2020, 1000, "/p" + id, 0, albumId, "album" + albumId, 1, "artist");
    }

    @Test
    public void durationsAndCounts() {
        // 3725000 ms is 3725 s, which is 1 h 2 min 5 s, so an hour field appears. 125999 ms gives
        // "2:05", so leftover milliseconds are dropped rather than rounded up.
        assertEquals("1:02:05", MediaHelper.formatDuration(3725000));
        assertEquals("2:05", MediaHelper.formatDuration(125999));
        assertEquals("1 song", MediaHelper.formatSongCount(1));
        assertEquals("0 songs", MediaHelper.formatSongCount(0));
        // Songs on albums 7 and 8 make two groups, holding one and two songs. The sublist keeps
        // only the first group, with one album and one song, to check the singular words.
        ArrayList<AlbumGroup> albums = MediaHelper.groupSongsByAlbum(new ArrayList<>(List.of(song(1, 7, 1), song(2, 8, 1), song(3, 8, 2))));
        assertEquals("2 albums • 3 songs", MediaHelper.describeAlbums(new AlbumList(albums)));
        assertEquals("1 album • 1 song", MediaHelper.describeAlbums(new AlbumList(new ArrayList<>(albums.subList(0, 1)))));
    }

    @Test
    public void groupingKeepsFirstSeenAlbumOrderAndSortsSongsByTrack() {
        // Album 9 is seen first, so it stays first even though 5 is smaller. Its tracks 3, 1 and 2
        // come back ordered by track, which gives audio ids 3, 4, 1.
        ArrayList<AlbumGroup> albums = MediaHelper.groupSongsByAlbum(
                new ArrayList<>(List.of(song(1, 9, 3), song(2, 5, 1), song(3, 9, 1), song(4, 9, 2))));
        assertEquals(2, albums.size());
        assertEquals(9, albums.get(0).firstSong().albumId);
        assertEquals(List.of(3L, 4L, 1L), List.of(albums.get(0).songs.get(0).audioId, albums.get(0).songs.get(1).audioId,
                albums.get(0).songs.get(2).audioId));
        assertEquals(5, albums.get(1).firstSong().albumId);
    }

    @Test
    public void playlistRowsComeInChunksOf1000ContinuingThePlayOrder() {
        ArrayList<SongItem> songs = new ArrayList<>();
        for (int i = 0; i < 2500; i++) {
            songs.add(song(100 + i, 1, i));
        }
        // With 2500 songs, a chunk of up to 1000 starting at index 2000 has only 500 rows. Its
        // first row is song index 2000, audio id 100 + 2000. Its play order is the index plus 7,
        // so the last row is 2499 + 7 = 2506.
        ContentValues[] last = MediaHelper.buildPlaylistValues(songs, 2000, 1000, 7);
        assertEquals(500, last.length);
        assertEquals(2007, (int) last[0].getAsInteger("play_order"));
        assertEquals(2100L, (long) last[0].getAsLong("audio_id"));
        assertEquals(2506, (int) last[499].getAsInteger("play_order"));
    }

    @Test
    public void imageHeadersGiveTypeAndOrientation() throws Exception {
        List<ImageHeaderParser> parsers = List.of(new DefaultImageHeaderParser());
        byte[] png = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n', 0, 0, 0, 13, 'I', 'H', 'D', 'R', 0, 0, 0, 1, 0, 0, 0, 1, 8, 2, 0, 0, 0};
        // A JPEG start with an EXIF block whose orientation tag (0x0112) is 6.
        byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE1, 0, 34, 'E', 'x', 'i', 'f', 0, 0,
                'M', 'M', 0, 42, 0, 0, 0, 8, 0, 1, 1, 0x12, 0, 3, 0, 0, 0, 1, 0, 6, 0, 0, 0, 0, 0, 0,
                (byte) 0xFF, (byte) 0xD9};
        // The Glide parsers borrow byte arrays from this pool while reading streams. One pool is
        // shared by all the stream calls below.
        LruArrayPool pool = new LruArrayPool();
        assertEquals(ImageHeaderParser.ImageType.PNG, MediaHelper.getImageType(parsers, new ByteArrayInputStream(png), pool));
        assertEquals(ImageHeaderParser.ImageType.JPEG, MediaHelper.getImageTypeFromBuffer(parsers, ByteBuffer.wrap(jpeg)));
        assertEquals(6, MediaHelper.getImageOrientation(parsers, new ByteArrayInputStream(jpeg), pool));
        // The PNG carries no EXIF orientation, so the parser reports Glide's unknown orientation,
        // -1.
        assertEquals(-1, MediaHelper.getImageOrientation(parsers, new ByteArrayInputStream(png), pool));
        // With an empty parser list no parser can recognise the header, so the type falls back to
        // UNKNOWN.
        assertEquals(ImageHeaderParser.ImageType.UNKNOWN, MediaHelper.getImageType(List.of(), new ByteArrayInputStream(png), pool));
    }
}
