/*
 * Checks adding a song to a playlist from two dialogs: BaseActivity.showAddToPlaylistDialog and
 * CyneVex_BaseActivity.addToPlaylist. The library has two songs by Ann, an empty playlist Road,
 * and Chill holding First at play order 4. The song being added is Second, read back through
 * MediaStoreQuery. pick taps a row in the latest list dialog and idles. create types a name into
 * the latest dialog and saves. members reads a playlist back as "title@play_order" strings.
 */
package com.example.djmixerplayer.cynevex_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import app.library.MediaStoreQuery;
import app.model.SongItem;

import com.afollestad.materialdialogs.MaterialDialog;
import com.mddeveloper.djmixerplayer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.Library;

/** Adding a song to a playlist, from both versions' dialogs. */
@RunWith(RobolectricTestRunner.class)
public class PlaylistDialogsTest {
    Activity activity;
    SongItem song;
    /**
     * Chill's playlist id, used to add First at play order 4.
     */
    long chill;

    @Before
    public void setUp() {
        Library.install();
        long first = Library.song("First", "Ann", "One", "Pop", 1, 2020);
        Library.song("Second", "Ann", "One", "Pop", 2, 2020);
        Library.playlist("Road");
        chill = Library.playlist("Chill");
        Library.member(chill, first, 4);
        // The song comes from a real query on title Second, so it carries the id the provider
        // assigned.
        song = MediaStoreQuery.toSongList(MediaStoreQuery.query(org.robolectric.RuntimeEnvironment.getApplication(),
                "title = ?", new String[]{"Second"}, null)).get(0);
        // A plain AppCompatActivity is enough to host both dialogs.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    static List<String> members(String playlistName) {
        // Returns an empty list when no playlist has the name. Otherwise members are sorted by
        // play_order.
        List<String> rows = new ArrayList<>();
        try (Cursor c = org.robolectric.RuntimeEnvironment.getApplication().getContentResolver().query(
                MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "name = ?", new String[]{playlistName}, null)) {
            if (!c.moveToFirst()) {
                return rows;
            }
            try (Cursor m = org.robolectric.RuntimeEnvironment.getApplication().getContentResolver().query(
                    MediaStore.Audio.Playlists.Members.getContentUri("external", c.getLong(0)),
                    new String[]{"title", "play_order"}, null, null, "play_order")) {
                while (m.moveToNext()) {
                    rows.add(m.getString(0) + "@" + m.getInt(1));
                }
            }
        }
        return rows;
    }

    static void pick(int row) {
        // Row indexes include the "New Playlist..." entry at 0.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The dialog's list must be laid out before getChildAt can return a row.
        CyneVex_AddSongActivityTest.layOut(dialog.getRecyclerView());
        dialog.getRecyclerView().getChildAt(row).performClick();
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    static void create(String name) {
        Dialog create = ShadowDialog.getLatestDialog();
        ((EditText) create.findViewById(R.id.et_name)).setText(name);
        create.findViewById(R.id.tv_save).performClick();
    }

    @Test
    public void addToPlaylistAppendsAfterTheHighestPlayOrderOrCreatesANamedPlaylist() {
        BaseActivity.showAddToPlaylistDialog(activity, song);
        // The first entry creates a playlist, followed by the existing playlists, Chill before
        // Road.
        assertEquals(List.of("New Playlist...", "Chill", "Road"), ((MaterialDialog) ShadowDialog.getLatestDialog()).getItems().stream().map(Object::toString).collect(java.util.stream.Collectors.toList()));
        pick(1);
        // Second is appended at play order 5, one past Chill's highest order of 4.
        assertEquals(List.of("First@4", "Second@5"), members("Chill"));
        assertEquals("Inserted 1 song into Chill", ShadowToast.getTextOfLatestToast());

        BaseActivity.showAddToPlaylistDialog(activity, song);
        pick(0);
        // All three create calls type into this same dialog, so whether it is still showing tells
        // if each save was accepted.
        Dialog create = ShadowDialog.getLatestDialog();
        // A name of only spaces counts as empty and is rejected with a toast.
        create("  ");
        assertEquals("Enter Your Playlist Name", ShadowToast.getTextOfLatestToast());
        create("Road");
        // A duplicate name is rejected and leaves the dialog open.
        assertEquals("Playlist Road already exists", ShadowToast.getTextOfLatestToast());
        assertTrue(create.isShowing());
        create("Fresh");
        assertFalse(create.isShowing());
        // A new playlist starts its first song at play order 1.
        assertEquals(List.of("Second@1"), members("Fresh"));
    }

    @Test
    public void theOtherVersionsDialogsAddTheSameWay() {
        CyneVex_BaseActivity.addToPlaylist(activity, song);
        // Row 2 is Road here too. Road is empty, so Second goes in at play order 1.
        pick(2);
        assertEquals(List.of("Second@1"), members("Road"));

        CyneVex_BaseActivity.addToPlaylist(activity, song);
        pick(0);
        Dialog create = ShadowDialog.getLatestDialog();
        create("Chill");
        // This dialog also rejects an existing name, here Chill.
        assertEquals("Playlist Chill already exists", ShadowToast.getTextOfLatestToast());
        create("Mine");
        // A new name closes the dialog and creates the playlist with Second at play order 1, the
        // same as the first dialog.
        assertFalse(create.isShowing());
        assertEquals(List.of("Second@1"), members("Mine"));
    }
}
