/*
 * Checks library search against three songs whose titles, artists and albums each contain "night"
 * in exactly one field. A query fills results with headed sections for albums, artists and songs,
 * in that order. A song row sends its name back and finishes. An album row opens album details for
 * a result and passes on the song chosen there.
 */
package com.example.djmixerplayer.cynevex_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.ads.core.AdLog;
import app.model.AlbumGroup;
import app.model.AlbumList;
import app.model.SongItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import standin.Library;

@RunWith(RobolectricTestRunner.class)
public class CyneVex_SearchLibraryActivityTest {

    @Before
    public void setUp() {
        AdLog.config = null;
        Library.install();
        // "Night" appears in a different field for each song: title Night Drive, artist Nightjar,
        // album Midnight Blue. Each section therefore gets exactly one match.
        Library.song("Night Drive", "Luna", "City", "Pop", 1, 2020);
        Library.song("Morning", "Nightjar", "Dawn", "Pop", 1, 2020);
        Library.song("Noon", "Sol", "Midnight Blue", "Pop", 1, 2020);
    }

    /**
     * Flattens the results for comparison: album groups by title, album lists by artist name,
     * songs by title, and anything else, such as a section header, as "# " followed by its string.
     */
    static List<String> names(List<Object> results) {
        List<String> names = new ArrayList<>();
        for (Object item : results) {
            names.add(item instanceof AlbumGroup ? ((AlbumGroup) item).getTitle()
                    : item instanceof AlbumList ? ((AlbumList) item).getArtistName()
                    : item instanceof SongItem ? ((SongItem) item).title : "# " + item);
        }
        return names;
    }

    @Test
    public void aQueryListsHeadedSectionsAndASongRowSendsTheSongBack() {
        CyneVex_SearchLibraryActivity activity = DetailsActivitiesTest.open(CyneVex_SearchLibraryActivity.class, new Intent());
        activity.searchField.setText("NIGHT");
        // "NIGHT" matches "Midnight Blue" in the middle of a word, so matching is a
        // case-insensitive substring test. Each section's header comes before its rows.
        assertEquals(List.of("# Albums", "Midnight Blue", "# Artists", "Nightjar", "# Songs", "Night Drive"), names(activity.results));
        CyneVex_AddSongActivityTest.layOut(activity.recyclerView);
        // Headers count as rows, so child 5 is the sixth entry, Night Drive.
        activity.recyclerView.getChildAt(5).performClick();
        assertEquals("Night Drive", shadowOf(activity).getResultIntent().getStringExtra("selected_music_name"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anAlbumRowOpensItsDetailsAndTheSongPickedThereComesBackUp() {
        CyneVex_SearchLibraryActivity activity = DetailsActivitiesTest.open(CyneVex_SearchLibraryActivity.class, new Intent());
        activity.searchField.setText("midnight");
        CyneVex_AddSongActivityTest.layOut(activity.recyclerView);
        // With "midnight", only the albums section matches: header at 0, Midnight Blue at 1.
        activity.recyclerView.getChildAt(1).performClick();
        ShadowActivity.IntentForResult details = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CyneVex_AlbumDetailsActivity.class.getName(), details.intent.getComponent().getClassName());
        assertEquals(1, details.requestCode);
        // Simulates album details answering with a chosen song and song_back set. The search
        // screen must copy the name into its own result and finish.
        Intent picked = new Intent().putExtra("selected_music_name", "Noon").putExtra("song_back", true);
        shadowOf(activity).receiveResult(details.intent, Activity.RESULT_OK, picked);
        assertEquals("Noon", shadowOf(activity).getResultIntent().getStringExtra("selected_music_name"));
        assertTrue(activity.isFinishing());
    }
}
