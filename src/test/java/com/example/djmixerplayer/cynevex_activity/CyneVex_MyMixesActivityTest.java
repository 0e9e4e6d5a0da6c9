/*
 * Checks the my-mixes list under Robolectric against three empty audio files placed in the mixer's
 * mix folder. One test opens the list through the mixer's own result request, narrows it with a
 * case-insensitive filter, answers the deck chooser, and feeds the result back so the mixer shows
 * the title on deck B. The other opens the list with a bare intent and checks that a row tap then
 * shows no dialog and sets no result.
 */
package com.example.djmixerplayer.cynevex_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import app.ads.core.AdLog;

import com.mddeveloper.djmixerplayer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CyneVex_MyMixesActivityTest {
    File folder;

    @Before
    public void setUp() throws Exception {
        // AdLog.config is static and other tests assign it, so it is reset before each test.
        AdLog.config = null;
        folder = CyneVex_MainActivity.mixFolder(RuntimeEnvironment.getApplication());
        // Two names share the Mix_ prefix in different cases, and one has no prefix, so both the
        // filter and the full listing are tested.
        for (String name : new String[]{"Mix_Party.m4a", "Mix_chill.m4a", "Other.m4a"}) {
            new File(folder, name).createNewFile();
            // Each file's path gets a MediaInfo with a 60000 ms duration and no preparation delay,
            // so a MediaPlayer given that path can be prepared without real audio.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(new File(folder, name).getPath()),
                    new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
    }

    /**
     * Returns the mix-name text of each laid-out row, top to bottom.
     */
    static List<String> rows(CyneVex_MyMixesActivity activity) {
        return CyneVex_AddSongActivityTest.texts(activity.recyclerView, R.id.tv_mix_name);
    }

    @Test
    public void fromTheMixerAFilteredRowGoesBackToTheChosenDeck() {
        CyneVex_MainActivity mixer = Robolectric.buildActivity(CyneVex_MainActivity.class).setup().get();
        mixer.findViewById(R.id.tv_my_mixes).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(mixer).getNextStartedActivityForResult();
        CyneVex_MyMixesActivity mixes = DetailsActivitiesTest.open(CyneVex_MyMixesActivity.class, opened.intent);
        assertEquals(List.of("Mix_Party.m4a", "Mix_chill.m4a", "Other.m4a"), rows(mixes));
        // The upper-case query still matches Mix_chill.m4a, so the filter ignores case.
        mixes.searchField.setText("CHILL");
        assertEquals(List.of("Mix_chill.m4a"), rows(mixes));
        mixes.recyclerView.getChildAt(0).performClick();
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button chooses deck B. Idling runs the posted work that sets selectedDeck
        // to 1 and marks deck B loaded.
        chooser.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, CyneVex_MainActivity.selectedDeck);
        assertTrue(CyneVex_MainActivity.deckBLoaded);
        Intent result = shadowOf(mixes).getResultIntent();
        assertEquals(new File(folder, "Mix_chill.m4a").getPath(), result.getStringExtra("selected_music_path"));
        // Robolectric does not route results between activities, so the mix activity's result is
        // handed to the mixer with the original request intent.
        shadowOf(mixer).receiveResult(opened.intent, Activity.RESULT_OK, result);
        assertEquals("Mix_chill.m4a", CyneVex_MainActivity.musicTitleB.getText().toString());
    }

    @Test
    public void fromHomeARowDoesNothing() {
        // A bare intent carries no request from the mixer, so tapping the third row must stay
        // inert.
        CyneVex_MyMixesActivity mixes = DetailsActivitiesTest.open(CyneVex_MyMixesActivity.class, new Intent());
        rows(mixes);
        mixes.recyclerView.getChildAt(2).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(mixes).getResultIntent());
    }
}
