/*
 * Builds and refreshes a foreground notification with a title and a play/pause button for each of
 * two decks, reading titles, player state and views from static fields of CyneVex_MainActivity.
 * onStartCommand dispatches on the intent: a start extra builds the notification fully, and an
 * update extra rebinds it. The play_pauseA and play_pauseB actions sent by the notification
 * buttons toggle the matching MediaPlayer, its deck animations and its VU meter, then refresh the
 * notification. showNotification and bindRemoteViews share the remoteViews, notificationBuilder
 * and title fields, so the rebind path depends on state left by an earlier full build. Every path
 * returns START_NOT_STICKY.
 */
package com.example.djmixerplayer.cynevex_service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.example.djmixerplayer.cynevex_activity.BaseActivity;
import com.example.djmixerplayer.cynevex_activity.CyneVex_MainActivity;
import com.mddeveloper.djmixerplayer.R;

import java.util.Objects;

/**
 * Foreground service for the two-deck notification; it also toggles decks A and B from the
 * notification buttons by driving the static views of CyneVex_MainActivity.
 */
public class Notification_Service extends Service {
    public Notification notification;
    public NotificationManager notificationManager;
    /**
     * The builder and remoteViews are created only when showNotification runs with true, then
     * reused by later refreshes.
     */
    public NotificationCompat.Builder notificationBuilder;
    public String song1Title, song2Title;
    public RemoteViews remoteViews;

    /**
     * Both branches post under id 1 through startForeground, so a refresh replaces the same
     * notification rather than adding another.
     */
    public final void showNotification(boolean isMusicRunning) {
        // Titles are copied from the deck A and B text views before either branch, so the rebound
        // layout shows the current track names.
        song1Title = CyneVex_MainActivity.musicTitleA.getText().toString();
        song2Title = CyneVex_MainActivity.musicTitleB.getText().toString();

        if (isMusicRunning) {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and later the channel is created once; later calls find it and skip
            // creation.
            if (notificationManager.getNotificationChannel("PlayerServiceChannel") == null) {
                NotificationChannel notificationChannel = new NotificationChannel("PlayerServiceChannel",
                        "DJ Music Mixer", NotificationManager.IMPORTANCE_HIGH);
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }

        remoteViews = new RemoteViews(getPackageName(), R.layout.notification_view);
        notificationBuilder = new NotificationCompat.Builder(this, "PlayerServiceChannel");

        Intent mainActivityIntent = new Intent(this, CyneVex_MainActivity.class);
        // Tapping the notification body opens the main activity through this immutable
        // PendingIntent.
        PendingIntent mainActivityPendingIntent = PendingIntent.getActivity
                (this, 0, mainActivityIntent, PendingIntent.FLAG_IMMUTABLE);

        // rl_icon is made visible on API 29 and later or on Xiaomi devices; otherwise it keeps the
        // visibility set in the layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || Build.MANUFACTURER.equals("Xiaomi")) {
            remoteViews.setViewVisibility(R.id.rl_icon, View.VISIBLE);
        }

            bindRemoteViews();
            // Title, small icon, tap intent and custom layout of the foreground notification
            notificationBuilder.setContentTitle(getResources().getString(R.string.app_name));
            notificationBuilder.setSmallIcon(R.drawable.app_icon);
            notificationBuilder.setContentIntent(mainActivityPendingIntent);
            notificationBuilder.setCustomContentView(remoteViews).setCustomBigContentView(remoteViews);
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
            notificationBuilder.setOngoing(true);
            notificationBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
            notification = notificationBuilder.build();
            startForeground(1, notification);
        }else {
            // This branch skips channel, layout and builder setup and only rebinds the existing
            // remoteViews. It therefore needs an earlier call with true to have set remoteViews
            // and notificationBuilder.
            bindRemoteViews();
            notification = notificationBuilder.build();
            startForeground(1, notification);
        }
    }
    public final void bindRemoteViews() {
        Intent play1 = new Intent(this, Notification_Service.class);
        play1.setAction("play_pauseA");
        // Both buttons use request code 0, but their intents differ in action, so the system keeps
        // two separate PendingIntents rather than reusing one for both.
        PendingIntent play1PendingIntent = PendingIntent.getService(this, 0, play1, PendingIntent.FLAG_IMMUTABLE);

        Intent play2 = new Intent(this, Notification_Service.class);
        play2.setAction("play_pauseB");
        PendingIntent play2PendingIntent = PendingIntent.getService(this, 0, play2, PendingIntent.FLAG_IMMUTABLE);

        remoteViews.setOnClickPendingIntent(R.id.iv_play_pause1, play1PendingIntent);
        remoteViews.setOnClickPendingIntent(R.id.iv_play_pause2, play2PendingIntent);

        remoteViews.setTextViewText(R.id.tv_song1, song1Title);
        remoteViews.setTextViewText(R.id.tv_song2, song2Title);

        // Each button's icon shows whether that deck's player exists and is playing. A null player
        // gets the play icon.
        if (CyneVex_MainActivity.mediaPlayers[0] != null && CyneVex_MainActivity.mediaPlayers[0].isPlaying()) {
            remoteViews.setImageViewResource(R.id.iv_play_pause1, R.drawable.iv_pause_blue);
        } else {
            remoteViews.setImageViewResource(R.id.iv_play_pause1, R.drawable.iv_play_blue);
        }
        if (CyneVex_MainActivity.mediaPlayers[1] != null && CyneVex_MainActivity.mediaPlayers[1].isPlaying()) {
            remoteViews.setImageViewResource(R.id.iv_play_pause2, R.drawable.iv_puase_orange);
        } else {
            remoteViews.setImageViewResource(R.id.iv_play_pause2, R.drawable.iv_play_orange);
        }
    }
    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @SuppressLint("WrongConstant")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Objects.equals accepts a missing extra, so intents without these extras fall through to
        // the action checks.
        if (Objects.equals(intent.getStringExtra("start_service"), "start")) {
            showNotification(true);
            return START_NOT_STICKY;
        }
        if (Objects.equals(intent.getStringExtra("update_service"), "update")) {
            showNotification(false);
            return START_NOT_STICKY;
        }
        // A toggle is ignored when its deck's player is null, and any other action falls through
        // to the final return.
        if (Objects.equals(intent.getAction(), "play_pauseA") && CyneVex_MainActivity.mediaPlayers[0] != null) {

            if (CyneVex_MainActivity.mediaPlayers[0].isPlaying()) {

                // Pausing swaps the button to the play icon, refreshes the notification icon,
                // pauses the VU meter, and stops the handle and disk rotation.
                CyneVex_MainActivity.mediaPlayers[0].pause();
                CyneVex_MainActivity.playButtonA.setImageResource(R.drawable.iv_play_blue);
                showNotification(false);
                CyneVex_MainActivity.vuMeterA.pause();
                CyneVex_MainActivity.handleA.setAnimation(null);
                CyneVex_MainActivity.rotateAnimA.cancel();
            } else {
                // Starting reverses each step: pause icon, refreshed notification, VU meter
                // resumed, handle rotated through BaseActivity.rotateView, and the disk animation
                // restarted.
                CyneVex_MainActivity.mediaPlayers[0].start();
                CyneVex_MainActivity.playButtonA.setImageResource(R.drawable.iv_pause_blue);
                showNotification(false);
                CyneVex_MainActivity.vuMeterA.resume(true);
                BaseActivity.rotateView(CyneVex_MainActivity.handleA);
                CyneVex_MainActivity.diskA.startAnimation(CyneVex_MainActivity.rotateAnimA);

            }
        } else if (Objects.equals(intent.getAction(), "play_pauseB") && CyneVex_MainActivity.mediaPlayers[1] != null) {
            // Deck B mirrors deck A, using the orange icons and the B views.
            if (CyneVex_MainActivity.mediaPlayers[1].isPlaying()) {
                CyneVex_MainActivity.mediaPlayers[1].pause();
                CyneVex_MainActivity.playButtonB.setImageResource(R.drawable.iv_play_orange);
                showNotification(false);
                CyneVex_MainActivity.vuMeterB.pause();
                CyneVex_MainActivity.handleB.setAnimation(null);
                CyneVex_MainActivity.rotateAnimB.cancel();
            } else {
                CyneVex_MainActivity.mediaPlayers[1].start();
                CyneVex_MainActivity.playButtonB.setImageResource(R.drawable.iv_puase_orange);
                showNotification(false);
                CyneVex_MainActivity.vuMeterB.resume(true);
                BaseActivity.rotateView(CyneVex_MainActivity.handleB);
                CyneVex_MainActivity.diskB.startAnimation(CyneVex_MainActivity.rotateAnimB);

            }
        }
        return START_NOT_STICKY;
    }
}
