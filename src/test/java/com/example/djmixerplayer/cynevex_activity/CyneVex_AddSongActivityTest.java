package com.example.djmixerplayer.cynevex_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.core.AdLog;
import app.fragment.AlbumFragment;
import app.fragment.ArtistFragment;
import app.fragment.GenreFragment;
import app.fragment.SongFragment;
import app.model.GenreItem;

import com.mddeveloper.djmixerplayer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import standin.Library;

@RunWith(RobolectricTestRunner.class)
public class CyneVex_AddSongActivityTest {

    @Before
    public void setUp() {
        AdLog.config = null;
        Library.install();
    }

    static CyneVex_AddSongActivity open() {
        CyneVex_AddSongActivity activity = Robolectric.buildActivity(CyneVex_AddSongActivity.class).setup().get();
        // Work posted to the main looper during setup, such as the list loads, only runs when the
        // looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static <T extends Fragment> T page(CyneVex_AddSongActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        // This fails naming the fragment class when no tab of that type was created.
        throw new AssertionError("no " + type.getSimpleName());
    }

    static void layOut(RecyclerView list) {
        // A RecyclerView has no child rows until it is measured and laid out. A spec of 0 is
        // UNSPECIFIED, and a 1000 by 5000 area is tall enough to lay out every row of these small
        // libraries.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
    }

    static List<String> texts(RecyclerView list, int id) {
        layOut(list);
        List<String> texts = new ArrayList<>();
        // Only attached children, meaning laid-out rows, are read, in screen order.
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    @Test
    public void tabsInOrderOpenOnTheSavedPageAndAChosenTabIsSaved() {
        CyneVex_AddSongActivity activity = open();
        List<String> tabs = new ArrayList<>();
        for (int i = 0; i < activity.tabLayout.getTabCount(); i++) {
            tabs.add(activity.tabLayout.getTabAt(i).getText().toString());
        }
        assertEquals(List.of("Songs", "Albums", "Artists", "Genres"), tabs);
        // The first open lands on page 1, Albums. Selecting tab 3 moves the pager, and a second
        // instance opens on 3, so the chosen tab is stored across activities.
        assertEquals(1, activity.viewPager.getCurrentItem());
        activity.tabLayout.getTabAt(3).select();
        assertEquals(3, activity.viewPager.getCurrentItem());
        CyneVex_AddSongActivity again = open();
        assertEquals(3, again.viewPager.getCurrentItem());
        assertEquals(3, again.tabLayout.getSelectedTabPosition());
    }

    @Test
    public void backIconSendsStopMixerAndSearchIconOpensSearchForAResult() {
        CyneVex_AddSongActivity activity = open();
        activity.findViewById(R.id.iv_search).performClick();
        ShadowActivity.IntentForResult search = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CyneVex_SearchLibraryActivity.class.getName(), search.intent.getComponent().getClassName());
        // The search screen is started for a result with request code 1.
        assertEquals(1, search.requestCode);
        activity.findViewById(R.id.iv_back).performClick();
        // Back returns stop_mixer true to the caller and finishes the picker.
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("stop_mixer", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void songsTabListsMusicByTitleAndARowSendsItsSongBack() {
        Library.song("Zebra", "Ann", "One", "Pop", 1, 2020);
        Library.song("apple", "Ann", "One", "Pop", 2, 2020);
        // The song with an empty title is left out of the list. "apple" sorts before "Zebra" even
        // though 'Z' comes before 'a' in character order, so sorting ignores case.
        Library.song("", "Ann", "One", "Pop", 3, 2020);
        CyneVex_AddSongActivity activity = open();
        SongFragment songs = page(activity, SongFragment.class);
        assertEquals(List.of("apple", "Zebra"), texts(songs.recyclerView, R.id.tv_song_name));
        songs.recyclerView.getChildAt(1).performClick();
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("Zebra", result.getStringExtra("selected_music_name"));
        assertEquals("/sdcard/Music/One/1 Zebra.mp3", result.getStringExtra("selected_music_path"));
        assertTrue(result.getStringExtra("selected_music_album").startsWith("content://media/external/audio/albumart/"));
        assertTrue(result.getBooleanExtra("song_back", false));
    }

    @Test
    public void anEmptyLibraryShowsTheEmptyText() {
        SongFragment songs = page(open(), SongFragment.class);
        assertEquals(View.VISIBLE, songs.emptyView.getVisibility());
    }

    @Test
    public void albumsTabGroupsSongsByAlbumAndATileOpensItsDetails() {
        Library.song("b1", "Bo", "Blue", "Pop", 1, 2020);
        Library.song("a1", "Al", "Amber", "Pop", 1, 2020);
        Library.song("b2", "Bo", "Blue", "Pop", 2, 2020);
        CyneVex_AddSongActivity activity = open();
        AlbumFragment albums = page(activity, AlbumFragment.class);
        // "Amber" comes before "Blue" although Blue's songs were added first, and b1 and b2 share
        // one Blue tile.
        assertEquals(List.of("Amber", "Blue"), texts(albums.recyclerView, R.id.tv_title));
        albums.recyclerView.getChildAt(1).performClick();
        ShadowActivity.IntentForResult details = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CyneVex_AlbumDetailsActivity.class.getName(), details.intent.getComponent().getClassName());
        assertEquals(albums.albums.get(1).firstSong().albumId, details.intent.getLongExtra("albumId", -1));
        Intent picked = new Intent().putExtra("selected_music_path", "/sdcard/a.mp3");
        // The details screen's result is passed straight on as the picker's own result, and the
        // picker finishes.
        shadowOf(activity).receiveResult(details.intent, Activity.RESULT_OK, picked);
        assertEquals("/sdcard/a.mp3", shadowOf(activity).getResultIntent().getStringExtra("selected_music_path"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void artistsTabListsArtistsAndATileOpensItsDetails() {
        Library.song("s1", "Zed", "Z1", "Pop", 1, 2020);
        Library.song("s2", "Amy", "A1", "Pop", 1, 2020);
        CyneVex_AddSongActivity activity = open();
        ArtistFragment artists = page(activity, ArtistFragment.class);
        // Artists are listed by name, so "Amy" comes before "Zed" despite the insertion order.
        assertEquals(List.of("Amy", "Zed"), texts(artists.recyclerView, R.id.tv_title));
        artists.recyclerView.getChildAt(0).performClick();
        Intent details = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CyneVex_ArtistDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The artist id sent to details is taken from the first song of the artist's first album.
        assertEquals(artists.artists.get(0).firstAlbum().firstSong().artistId, details.getLongExtra("artistId", -1));
    }

    @Test
    public void genresTabListsGenresWithSongsDeletesEmptyOnesAndATileOpensItsDetails() {
        Library.song("s1", "Ann", "One", "Rock", 1, 2020);
        Library.song("s2", "Ann", "One", "Jazz", 2, 2020);
        android.content.ContentValues empty = new android.content.ContentValues();
        empty.put("name", "Empty");
        android.content.ContentResolver resolver = org.robolectric.RuntimeEnvironment.getApplication().getContentResolver();
        // A genre inserted with no songs is deleted when the tab loads, which the query then
        // confirms by finding no row named "Empty".
        resolver.insert(MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI, empty);
        CyneVex_AddSongActivity activity = open();
        GenreFragment genres = page(activity, GenreFragment.class);
        assertEquals(List.of("Jazz", "Rock"), texts(genres.recyclerView, R.id.tv_title));
        try (Cursor c = resolver.query(MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI, null, "name = ?", new String[]{"Empty"}, null)) {
            assertEquals(0, c.getCount());
        }
        genres.recyclerView.getChildAt(0).performClick();
        Intent details = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CyneVex_GenresDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("Jazz", ((GenreItem) details.getParcelableExtra("genres")).name);
        // Opening genre details leaves the picker running, unlike an album result coming back.
        assertFalse(activity.isFinishing());
    }
}
