/*
 * Tests the mixer screen. Its two decks each hold a MediaPlayer in the static mediaPlayers array
 * and get songs by picking through the library screen. Play state is mirrored in the button icon,
 * VU meter, animations and Notification_Service, and the tests also cover the slip loop and the
 * recording timer. Deck views and players are statics on CyneVex_MainActivity, so every setUp
 * builds a fresh activity. ShadowMediaPlayer only knows the two registered paths, so any other
 * path fails to load.
 */
package com.example.djmixerplayer.cynevex_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ads.core.AdLog;

import com.example.djmixerplayer.cynevex_service.Notification_Service;
import com.mddeveloper.djmixerplayer.R;

import io.gresse.hugo.vumeterlibrary.VuMeterView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/** The mixer's decks, its notification, slip and recording. */
@RunWith(RobolectricTestRunner.class)
public class CyneVex_MainActivityTest {
    CyneVex_MainActivity mixer;

    @Before
    public void setUp() {
        AdLog.config = null;
        // Each path gets a 60000 ms duration and no preparation delay, so registered songs prepare
        // at once.
        for (String path : new String[]{"/music/a.mp3", "/music/b.mp3"}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(60000, 0));
        }
        mixer = Robolectric.buildActivity(CyneVex_MainActivity.class).setup().get();
    }

    /** Picks a song for the deck through its add button, as the library sends it back. */
    void load(int deck, String path, String name) {
        // Deck 0 uses the A add button and any other deck uses the B button.
        mixer.findViewById(deck == 0 ? R.id.tv_add_a : R.id.tv_add_b).performClick();
        ShadowActivity.IntentForResult library = shadowOf(mixer).getNextStartedActivityForResult();
        assertEquals(CyneVex_AddSongActivity.class.getName(), library.intent.getComponent().getClassName());
        // These extras are what the library picker returns for a chosen song.
        Intent picked = new Intent().putExtra("selected_music_path", path).putExtra("selected_music_name", name)
                .putExtra("song_back", true);
        shadowOf(mixer).receiveResult(library.intent, Activity.RESULT_OK, picked);
    }

    static int drawn(ImageView view) {
        // The resource id the drawable was created from tells which icon a button or notification
        // view shows.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aPickedSongGoesIntoItsDeckAndAFailedLoadOrStopMixerLeavesTheDeck() {
        load(1, "/music/b.mp3", "Bass Line");
        assertEquals("Bass Line", CyneVex_MainActivity.musicTitleB.getText().toString());
        assertEquals(DataSource.toDataSource("/music/b.mp3"), shadowOf(CyneVex_MainActivity.mediaPlayers[1]).getDataSource());
        // Loading deck B leaves deck A without a player.
        assertNull(CyneVex_MainActivity.mediaPlayers[0]);
        MediaPlayer player = CyneVex_MainActivity.mediaPlayers[1];
        // "/music/broken.mp3" is not registered, so its load fails and deck B keeps its title and
        // its player object.
        load(1, "/music/broken.mp3", "Broken");
        assertEquals("Bass Line", CyneVex_MainActivity.musicTitleB.getText().toString());
        assertEquals(player, CyneVex_MainActivity.mediaPlayers[1]);
        mixer.findViewById(R.id.tv_add_b).performClick();
        // A stop_mixer result from the picker also leaves the loaded deck unchanged.
        shadowOf(mixer).receiveResult(shadowOf(mixer).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("stop_mixer", true));
        assertEquals("Bass Line", CyneVex_MainActivity.musicTitleB.getText().toString());
    }

    @Test
    public void playAndPauseTurnTheDeckAndTellTheNotification() {
        load(0, "/music/a.mp3", "Alpha");
        // The first click plays the deck. The icon switches to pause, the VU meter and the disk
        // and handle animations start, and the notification service gets "start".
        CyneVex_MainActivity.playButtonA.performClick();
        assertTrue(CyneVex_MainActivity.mediaPlayers[0].isPlaying());
        assertEquals(R.drawable.iv_pause_blue, drawn(CyneVex_MainActivity.playButtonA));
        assertEquals(VuMeterView.STATE_PLAYING, CyneVex_MainActivity.vuMeterA.state);
        assertEquals(CyneVex_MainActivity.rotateAnimA, CyneVex_MainActivity.diskA.getAnimation());
        assertTrue(CyneVex_MainActivity.handleA.getAnimation() != null);
        assertEquals("start", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getStringExtra("start_service"));
        // The second click pauses the deck, restores the play icon, stops the handle animation and
        // sends "update" to the service.
        CyneVex_MainActivity.playButtonA.performClick();
        assertFalse(CyneVex_MainActivity.mediaPlayers[0].isPlaying());
        assertEquals(R.drawable.iv_play_blue, drawn(CyneVex_MainActivity.playButtonA));
        assertEquals(VuMeterView.STATE_PAUSE, CyneVex_MainActivity.vuMeterA.state);
        assertNull(CyneVex_MainActivity.handleA.getAnimation());
        assertEquals("update", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getStringExtra("update_service"));
    }

    @Test
    public void theNotificationShowsBothDecksAndItsButtonsToggleThem() {
        load(0, "/music/a.mp3", "Alpha");
        load(1, "/music/b.mp3", "Beta");
        Notification_Service service = Robolectric.buildService(Notification_Service.class).create().get();
        // The service is started first. The play_pauseB action then toggles deck B on, and the
        // notification's RemoteViews are inflated to read both titles and icons.
        service.onStartCommand(new Intent().putExtra("start_service", "start"), 0, 1);
        service.onStartCommand(new Intent().setAction("play_pauseB"), 0, 2);
        assertTrue(CyneVex_MainActivity.mediaPlayers[1].isPlaying());
        assertEquals(R.drawable.iv_puase_orange, drawn(CyneVex_MainActivity.playButtonB));
        Notification notification = shadowOf(service).getLastForegroundNotification();
        View shown = notification.contentView.apply(RuntimeEnvironment.getApplication(), null);
        assertEquals("Alpha", ((TextView) shown.findViewById(R.id.tv_song1)).getText().toString());
        assertEquals("Beta", ((TextView) shown.findViewById(R.id.tv_song2)).getText().toString());
        assertEquals(R.drawable.iv_play_blue, drawn(shown.findViewById(R.id.iv_play_pause1)));
        assertEquals(R.drawable.iv_puase_orange, drawn(shown.findViewById(R.id.iv_play_pause2)));
        // The same action toggles deck B off again, and its VU meter shows pause.
        service.onStartCommand(new Intent().setAction("play_pauseB"), 0, 3);
        assertFalse(CyneVex_MainActivity.mediaPlayers[1].isPlaying());
        assertEquals(VuMeterView.STATE_PAUSE, CyneVex_MainActivity.vuMeterB.state);
    }

    @Test
    public void theNotificationsButtonForAnEmptyDeckLeavesTheOtherDeckPlaying() {
        load(1, "/music/b.mp3", "Beta");
        Notification_Service service = Robolectric.buildService(Notification_Service.class).create().get();
        service.onStartCommand(new Intent().putExtra("start_service", "start"), 0, 1);
        service.onStartCommand(new Intent().setAction("play_pauseB"), 0, 2);
        // play_pauseA on an empty deck creates no player and does not touch deck B.
        service.onStartCommand(new Intent().setAction("play_pauseA"), 0, 3);
        assertNull(CyneVex_MainActivity.mediaPlayers[0]);
        assertTrue(CyneVex_MainActivity.mediaPlayers[1].isPlaying());
    }

    @Test
    public void slipLoopsTheDeckAroundWhereItWasTurnedOnUntilTurnedOff() throws Exception {
        load(0, "/music/a.mp3", "Alpha");
        MediaPlayer player = CyneVex_MainActivity.mediaPlayers[0];
        // Slip is turned on at 10000 ms. At 12500 the slip thread seeks back to 8000, 2000 ms
        // before that point.
        shadowOf(player).setCurrentPosition(10000);
        mixer.findViewById(R.id.tv_slip_a).performClick();
        assertTrue(mixer.slipActiveA);
        // Past the loop's end: the slip thread seeks back; its seek lands when the main looper runs.
        shadowOf(player).setCurrentPosition(12500);
        // The sleep gives the slip thread time to see the new position and post its seek.
        Thread.sleep(100);
        // Slip is turned off before the looper runs, yet the seek already posted still lands at
        // 8000 once the looper is idled.
        mixer.findViewById(R.id.tv_slip_a).performClick();
        assertFalse(mixer.slipActiveA);
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(8000, player.getCurrentPosition());
        // With slip off, a jump to 30000 is left alone.
        shadowOf(player).setCurrentPosition(30000);
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(30000, player.getCurrentPosition());
    }

    @Test
    public void recordingShowsMinutesAndSecondsAndStopKeepsTheMix() {
        // Recording writes into the folder that mixFolder gives for this activity.
        mixer.findViewById(R.id.tv_record).performClick();
        String path = shadowOf(mixer.recorder).getOutputPath();
        assertTrue(path.startsWith(CyneVex_MainActivity.mixFolder(mixer).getPath()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("00:00", mixer.recordingTimeText.getText().toString());
        // idleFor advances the looper clock, and the timer shows elapsed time as mm:ss: 60 s gives
        // "01:00" and 65 s gives "01:05".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("01:00", mixer.recordingTimeText.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("01:05", mixer.recordingTimeText.getText().toString());
        // Stopping releases the recorder and halts the timer, so another 5 s leaves "01:05".
        mixer.findViewById(R.id.tv_record).performClick();
        assertNull(mixer.recorder);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("01:05", mixer.recordingTimeText.getText().toString());
    }
}
