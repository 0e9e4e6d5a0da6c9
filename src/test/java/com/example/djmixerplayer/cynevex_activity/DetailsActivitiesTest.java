/*
 * Checks the album, artist, genre and playlist detail screens against three songs by Bo: two Rock
 * tracks on album Blue, inserted in reverse track order, and one Jazz track on Red. open starts an
 * activity for an intent and drains the main looper before returning. assertSentBack taps a row
 * and checks the result intent. column, albumIdOf and genreIdOf query the media content provider
 * for the ids the tests pass as extras, so the extras match what was actually inserted.
 */
package com.example.djmixerplayer.cynevex_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.core.AdLog;
import app.model.GenreItem;
import app.model.PlaylistInfo;

import com.mddeveloper.djmixerplayer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.List;

import standin.Library;

/** Album, artist, genre and playlist details: what they list, and a row sends its song back. */
@RunWith(RobolectricTestRunner.class)
public class DetailsActivitiesTest {
    /**
     * Audio row ids returned by Library.song, later used to look up album and artist ids.
     */
    long blue1, blue2, red1;

    @Before
    public void setUp() {
        AdLog.config = null;
        Library.install();
        // Track 2 is inserted before track 1, so the track-order check cannot pass on insertion
        // order alone.
        blue2 = Library.song("Second", "Bo", "Blue", "Rock", 2, 2019);
        blue1 = Library.song("First", "Bo", "Blue", "Rock", 1, 2019);
        red1 = Library.song("Crimson", "Bo", "Red", "Jazz", 1, 2021);
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setClass retargets the caller's own intent at the type. Idling the main looper after
        // setup lets posted list loading finish before anything is asserted.
        T activity = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Lays out the list, taps the given row, and expects three things: the title in
     * selected_music_name, song_back set to true, and the activity finishing.
     */
    static void assertSentBack(Activity activity, RecyclerView list, int row, String title) {
        CyneVex_AddSongActivityTest.layOut(list);
        list.getChildAt(row).performClick();
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(title, result.getStringExtra("selected_music_name"));
        assertTrue(result.getBooleanExtra("song_back", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void albumDetailsListTheAlbumInTrackOrderUnderItsTitle() {
        // An album id of 0 is used for the case where the screen shows its empty view instead of a
        // list.
        CyneVex_AlbumDetailsActivity noAlbum = open(CyneVex_AlbumDetailsActivity.class, new Intent().putExtra("albumId", 0L));
        CyneVex_AlbumDetailsActivity activity = open(CyneVex_AlbumDetailsActivity.class,
                new Intent().putExtra("albumId", albumIdOf(blue1)));
        assertEquals("Blue", activity.titleView.getText().toString());
        assertEquals(List.of("First", "Second"), CyneVex_AddSongActivityTest.texts(activity.recyclerView, R.id.tv_song_name));
        assertSentBack(activity, activity.recyclerView, 1, "Second");
        assertEquals(android.view.View.VISIBLE, noAlbum.emptyView.getVisibility());
    }

    @Test
    public void artistDetailsListTheSongsAlbumByAlbumWithTheAlbumAsSecondLine() {
        CyneVex_ArtistDetailsActivity activity = open(CyneVex_ArtistDetailsActivity.class,
                new Intent().putExtra("artistId", column("_id = ?", "artist_id", new String[]{String.valueOf(blue1)})));
        assertEquals("Bo", activity.titleView.getText().toString());
        // Red's single song comes before Blue's two, and Blue's songs follow track order. The
        // second line of each row shows the album: Red, Blue, Blue.
        assertEquals(List.of("Crimson", "First", "Second"), CyneVex_AddSongActivityTest.texts(activity.recyclerView, R.id.tv_song_name));
        assertEquals(List.of("Red", "Blue", "Blue"), CyneVex_AddSongActivityTest.texts(activity.recyclerView, R.id.tv_artist_name));
        assertSentBack(activity, activity.recyclerView, 0, "Crimson");
    }

    @Test
    public void genreDetailsListTheGenresSongs() {
        CyneVex_GenresDetailsActivity activity = open(CyneVex_GenresDetailsActivity.class,
                new Intent().putExtra("genres", new GenreItem(genreIdOf("Rock"), "Rock", 2)));
        assertEquals("Rock", activity.titleView.getText().toString());
        assertEquals(List.of("First", "Second"), CyneVex_AddSongActivityTest.texts(activity.recyclerView, R.id.tv_song_name));
        assertSentBack(activity, activity.recyclerView, 0, "First");
    }

    @Test
    public void playlistDetailsListInPlayOrderAndTheItemMenuRemovesASong() {
        long playlist = Library.playlist("Party");
        // Crimson gets play order 2 and Second gets 1, against insertion order, so the list must
        // sort by play order.
        Library.member(playlist, red1, 2);
        Library.member(playlist, blue2, 1);
        Intent intent = new Intent().putExtra("playList", new PlaylistInfo(playlist, "Party"));
        CyneVex_PlaylistDetailsActivity activity = open(CyneVex_PlaylistDetailsActivity.class, intent);
        assertEquals(List.of("Second", "Crimson"), CyneVex_AddSongActivityTest.texts(activity.songsView, R.id.tv_song_name));
        // The "more" action on row 0 opens a popup menu. Its first item removes Second, leaving
        // Crimson alone at row 0.
        activity.onSongAction(0, activity.songsView.getChildAt(0), "more");
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        assertEquals(List.of("Crimson"), CyneVex_AddSongActivityTest.texts(activity.songsView, R.id.tv_song_name));
        assertSentBack(activity, activity.songsView, 0, "Crimson");
    }

    /**
     * Returns the first matching row's value from the audio table. The caller's selection is
     * expected to match, since the cursor is read right after moveToFirst.
     */
    static long column(String sql, String column, String[] args) {
        try (android.database.Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(
                android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{column}, sql, args, null)) {
            c.moveToFirst();
            return c.getLong(0);
        }
    }

    static long albumIdOf(long audioId) {
        return column("_id = ?", "album_id", new String[]{String.valueOf(audioId)});
    }

    static long genreIdOf(String name) {
        // Genre ids live in their own table and are found by genre name.
        try (android.database.Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(
                android.provider.MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "name = ?", new String[]{name}, null)) {
            c.moveToFirst();
            return c.getLong(0);
        }
    }
}
