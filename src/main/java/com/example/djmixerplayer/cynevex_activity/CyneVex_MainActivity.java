/*
 * onCreate binds the deck views into static fields and routes each button to pickSong, toggleDeck,
 * toggleSlip or toggleRecording with deck index 0 or 1. pickSong stores selectedDeck and opens the
 * song picker; the picked song comes back through onActivityResult into loadDeck, which swaps in a
 * prepared MediaPlayer. toggleDeck needs a loaded player and keeps the visuals and
 * Notification_Service in step with it, while toggleSlip hands a deck to a background runnable
 * through volatile flags. toggleRecording captures the microphone into mixFolder while MixTimer
 * updates the clock, and onDestroy stops slip, recording, the service and both players.
 */
package com.example.djmixerplayer.cynevex_activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.ads.core.AdLog;
import app.cynevex.listeners.DeckOneSyncRunnable;
import app.cynevex.listeners.DeckTwoSyncRunnable;
import app.cynevex.listeners.MixTimer;

import com.example.djmixerplayer.cynevex_service.Notification_Service;
import com.mddeveloper.djmixerplayer.R;

import io.gresse.hugo.vumeterlibrary.VuMeterView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/**
 * The mixer: decks A (0) and B (1), each loaded from the library, played and paused with its VU
 * meter, tone arm and turning disk, and slip-looped; the mix is recorded into the mix folder.
 * The notification service drives the same static views.
 */
public class CyneVex_MainActivity extends BaseActivity {
    /** Half the length of a slip loop around the position where slip was turned on. */
    public static final int SLIP_LOOP_MS = 2000;
    /**
     * These are reassigned on each onCreate, so static readers see the views of the newest mixer
     * instance.
     */
    public static TextView musicTitleA, musicTitleB;
    /**
     * Index 0 is deck A and 1 is deck B. An entry stays null until loadDeck succeeds for that
     * deck, and onDestroy releases it and sets it back to null.
     */
    public static MediaPlayer[] mediaPlayers = new MediaPlayer[2];
    public static ImageView playButtonA, playButtonB, handleA, handleB, diskA, diskB;
    public static VuMeterView vuMeterA, vuMeterB;
    public static RotateAnimation rotateAnimA, rotateAnimB;
    /** The deck that the next picked song goes into. */
    public static int selectedDeck;
    /**
     * loadDeck sets these once a deck holds a player; nothing in this class sets them back to
     * false.
     */
    public static boolean deckALoaded, deckBLoaded;

    /**
     * Volatile because the slip runnables run on their own threads. No reference to a slip thread
     * is kept, so clearing this flag is the only signal the class sends to that thread.
     */
    public volatile boolean slipActiveA, slipActiveB;
    public TextView slipTextA, slipTextB;
    /**
     * Player position in milliseconds, captured when slip was turned on for that deck.
     */
    public int slipStartA, slipStartB;
    /** The title on each deck; slipOffsets[i] belongs to musicTitles[i]. */
    public ArrayList<String> musicTitles = new ArrayList<>(Arrays.asList("", ""));
    /**
     * loadDeck resets the entry to SLIP_LOOP_MS whenever a song is loaded into that deck.
     */
    public int[] slipOffsets = new int[2];
    /**
     * Clock state for MixTimer; each recording start sets lastRecordingTick to -1 and
     * recordingMinutes to 0.
     */
    public int lastRecordingTick, recordingMinutes;
    public TextView recordingTimeText, recordButton;
    /**
     * Non-null exactly while a recording is in progress; toggleRecording chooses start or stop by
     * testing it.
     */
    public MediaRecorder recorder;
    public MixTimer mixTimer;
    /**
     * Records whether this instance has already sent the service its start extra; every later deck
     * toggle sends the update extra instead.
     */
    public boolean serviceStarted;

    /** Where recorded mixes are kept. */
    public static File mixFolder(Context context) {
        // This is app-specific external storage. mkdirs does nothing when the folder already
        // exists, so each caller can use this method both to locate the folder and to create it.
        File folder = new File(context.getExternalFilesDir(null), "Mixes");
        folder.mkdirs();
        return folder;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        musicTitleA = findViewById(R.id.tv_title_a);
        musicTitleB = findViewById(R.id.tv_title_b);
        playButtonA = findViewById(R.id.iv_play_a);
        playButtonB = findViewById(R.id.iv_play_b);
        handleA = findViewById(R.id.iv_handle_a);
        handleB = findViewById(R.id.iv_handle_b);
        diskA = findViewById(R.id.iv_disk_a);
        diskB = findViewById(R.id.iv_disk_b);
        vuMeterA = findViewById(R.id.vu_meter_a);
        vuMeterB = findViewById(R.id.vu_meter_b);
        slipTextA = findViewById(R.id.tv_slip_text_a);
        slipTextB = findViewById(R.id.tv_slip_text_b);
        recordingTimeText = findViewById(R.id.tv_record_time);
        recordButton = findViewById(R.id.tv_record);
        // Each deck gets its own animation object, so cancelling one disk's spin leaves the other
        // running.
        rotateAnimA = spin();
        rotateAnimB = spin();
        // These buttons only pass the deck index, 0 for A and 1 for B; all per-deck work happens
        // in the methods below.
        findViewById(R.id.tv_add_a).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickSong(0);
            }
        });
        findViewById(R.id.tv_add_b).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickSong(1);
            }
        });
        playButtonA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleDeck(0);
            }
        });
        playButtonB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleDeck(1);
            }
        });
        findViewById(R.id.tv_slip_a).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleSlip(0);
            }
        });
        findViewById(R.id.tv_slip_b).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleSlip(1);
            }
        });
        recordButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleRecording();
            }
        });
        findViewById(R.id.tv_my_mixes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(CyneVex_MainActivity.this, CyneVex_MyMixesActivity.class);
                // These extras tell the mixes list that it was opened from this screen, so a
                // tapped mix can return here as a picked song.
                intent.putExtra("TAG", "MusicMixerActivity");
                intent.putExtra("start_for_result", true);
                AdLog.launchWithAd(CyneVex_MainActivity.this, intent);
            }
        });
    }

    private static RotateAnimation spin() {
        // Turns a full circle about the view's centre every 2000 ms, at constant speed and with no
        // end, until toggleDeck cancels it.
        RotateAnimation animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(2000);
        animation.setRepeatCount(Animation.INFINITE);
        return animation;
    }

    /** Opens the library; the song picked there goes into this deck. */
    public void pickSong(int deck) {
        // Stored before launching so onActivityResult knows which deck the returned song belongs
        // to.
        selectedDeck = deck;
        Intent intent = new Intent(this, CyneVex_AddSongActivity.class);
        intent.putExtra("start_for_result", true);
        AdLog.launchWithAd(this, intent);
    }

    @Override
    public void onActivityResult(int request, int response, Intent data) {
        super.onActivityResult(request, response, data);
        // A song is loaded only when the result carries song_back true; a cancelled pick or a
        // different request leaves both decks untouched.
        if (request == 1 && response == RESULT_OK && data != null && data.getBooleanExtra("song_back", false)) {
            loadDeck(selectedDeck, data.getStringExtra("selected_music_path"), data.getStringExtra("selected_music_name"));
        }
    }

    /** Puts the song into the deck's player and its title on the deck. */
    public void loadDeck(int deck, String path, String title) {
        // The new player is fully prepared before the old one is touched, so a file that fails to
        // open leaves the deck with what it had.
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.prepare();
        } catch (IOException | RuntimeException e) {
            player.release();
            Toast.makeText(this, "Can't play " + title, Toast.LENGTH_SHORT).show();
            return;
        }
        MediaPlayer old = mediaPlayers[deck];
        if (old != null && old.isPlaying()) {
            // Pausing through toggleDeck before the swap also resets the button, meter, arm and
            // disk, and sends the notification an update.
            toggleDeck(deck);
        }
        // The new player is swapped in before the old one is released, so the array never holds a
        // released player.
        mediaPlayers[deck] = player;
        if (old != null) {
            old.release();
        }
        (deck == 0 ? musicTitleA : musicTitleB).setText(title);
        (deck == 0 ? slipTextA : slipTextB).setText(title);
        musicTitles.set(deck, title);
        // Example: loading deck 1 sets slipOffsets[1] to 2000 and musicTitles[1] to the new title,
        // which keeps both lists aligned by deck index.
        slipOffsets[deck] = SLIP_LOOP_MS;
        if (deck == 0) {
            deckALoaded = true;
        } else {
            deckBLoaded = true;
        }
    }

    /** Plays or pauses the deck, with its button, VU meter, tone arm and disk, and tells the notification. */
    public void toggleDeck(int deck) {
        MediaPlayer player = mediaPlayers[deck];
        // A deck with no song yet is null here; the toast is shown and playback is left unchanged.
        if (player == null) {
            Toast.makeText(this, "Add a song to the deck first", Toast.LENGTH_SHORT).show();
            return;
        }
        boolean deckA = deck == 0;
        VuMeterView meter = deckA ? vuMeterA : vuMeterB;
        ImageView handle = deckA ? handleA : handleB;
        RotateAnimation rotation = deckA ? rotateAnimA : rotateAnimB;
        if (player.isPlaying()) {
            player.pause();
            (deckA ? playButtonA : playButtonB).setImageResource(deckA ? R.drawable.iv_play_blue : R.drawable.iv_play_orange);
            meter.pause();
            // Clears the arm's animation; BaseActivity.rotateView sets one again on play.
            handle.setAnimation(null);
            // Cancelling stops the disk, and startAnimation in the play branch starts the same
            // animation over from zero.
            rotation.cancel();
        } else {
            player.start();
            (deckA ? playButtonA : playButtonB).setImageResource(deckA ? R.drawable.iv_pause_blue : R.drawable.iv_puase_orange);
            meter.resume(true);
            BaseActivity.rotateView(handle);
            (deckA ? diskA : diskB).startAnimation(rotation);
        }
        // The first toggle from this instance sends start_service and every later one sends
        // update_service. startService is called in both cases, so the running service receives
        // each update.
        Intent service = new Intent(this, Notification_Service.class);
        if (serviceStarted) {
            service.putExtra("update_service", "update");
        } else {
            service.putExtra("start_service", "start");
            serviceStarted = true;
        }
        startService(service);
    }

    /** Turns slip on (looping around the current position on a background thread) or off. */
    public void toggleSlip(int deck) {
        // Turning slip on needs a loaded player; without one the tap changes nothing but the label
        // refresh below.
        MediaPlayer player = mediaPlayers[deck];
        if (deck == 0) {
            if (slipActiveA) {
                slipActiveA = false;
            } else if (player != null) {
                // Written before the thread starts, and Thread.start makes this value visible to
                // the new thread.
                slipStartA = player.getCurrentPosition();
                slipActiveA = true;
                // A new thread is created for each turn-on, with this activity passed to the
                // runnable.
                new Thread(new DeckOneSyncRunnable(this)).start();
            }
        } else {
            if (slipActiveB) {
                slipActiveB = false;
            } else if (player != null) {
                slipStartB = player.getCurrentPosition();
                slipActiveB = true;
                new Thread(new DeckTwoSyncRunnable(this)).start();
            }
        }
        ((TextView) findViewById(deck == 0 ? R.id.tv_slip_a : R.id.tv_slip_b))
                .setText((deck == 0 ? slipActiveA : slipActiveB) ? "Slip On" : "Slip");
    }

    /** Starts recording a new mix file with the mm:ss clock, or stops and keeps it. */
    public void toggleRecording() {
        if (recorder == null) {
            // The stamp runs from year down to seconds, so file names sort in start-time order,
            // which is the order the mixes list shows after sorting.
            String name = "Mix_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".m4a";
            recorder = new MediaRecorder();
            // Records from the microphone, so the file holds what the device hears, not a direct
            // copy of the players' output.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(new File(mixFolder(this), name).getPath());
            try {
                recorder.prepare();
            } catch (IOException e) {
                // The failed recorder is released and the field set to null, so the next tap
                // starts fresh instead of trying to stop it.
                recorder.release();
                recorder = null;
                Toast.makeText(this, "Can't record", Toast.LENGTH_SHORT).show();
                return;
            }
            recorder.start();
            // CountDownTimer ticks once at the start, so that first tick shows 00:00.
            lastRecordingTick = -1;
            recordingMinutes = 0;
            recordingTimeText.setText("00:00");
            // The timer runs for up to 60*60*60*1000 ms, which is 216,000,000 ms or 60 hours,
            // ticking every 1000 ms; stopping the recording cancels it.
            mixTimer = new MixTimer(this, 60L * 60 * 60 * 1000, 1000);
            mixTimer.start();
            recordButton.setText("Stop");
        } else {
            // stop finalises the file and must come before release, which frees the recorder.
            recorder.stop();
            recorder.release();
            recorder = null;
            mixTimer.cancel();
            recordButton.setText("Record");
            Toast.makeText(this, "Saved to My Mixes", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        // The flags are cleared before the players are released below.
        slipActiveA = false;
        slipActiveB = false;
        if (recorder != null) {
            // Stopping through toggleRecording finalises the file, cancels the timer and resets
            // the button.
            toggleRecording();
        }
        stopService(new Intent(this, Notification_Service.class));
        // The players are static, so releasing them and setting them to null here also empties the
        // decks for the next mixer instance.
        for (int i = 0; i < mediaPlayers.length; i++) {
            if (mediaPlayers[i] != null) {
                mediaPlayers[i].release();
                mediaPlayers[i] = null;
            }
        }
        super.onDestroy();
    }
}
