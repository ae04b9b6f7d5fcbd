/*
 * Plays a live stream as a foreground service when started with ACTION_PLAY, using one MediaPlayer
 * held in the player field. On start it registers a low-importance notification channel, goes
 * foreground with a connecting notification and starts asynchronous preparation of STREAM_URL. The
 * prepared listener starts playback and posts a playing notification under the same id, so it
 * replaces the first one. onDestroy releases the player that play created.
 */
package br.com.welvito.radio;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import java.io.IOException;

/**
 * Plays the station's live stream in the foreground, with a notification, when started with
 * ACTION_PLAY.
 */
public class RadioService extends Service {

    public static final String ACTION_PLAY = "br.com.welvito.radio.ACTION_PLAY";
    // Placeholder address of the station's stream
    public static final String STREAM_URL = "https://stream.example.com/radio";

    private static final String CHANNEL_ID = "radio_playback";
    private static final int NOTIFICATION_ID = 1;

    MediaPlayer player;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or any other action does nothing but return.
        if (intent != null && ACTION_PLAY.equals(intent.getAction())) {
            getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(
                    CHANNEL_ID, getString(R.string.radio_notification_channel), NotificationManager.IMPORTANCE_LOW));
            startForeground(NOTIFICATION_ID, buildNotification(R.string.radio_connecting));
            play();
        }
        // START_NOT_STICKY: if the system kills the process, the service is not recreated with a
        // null intent.
        return START_NOT_STICKY;
    }

    private void play() {
        // A repeated ACTION_PLAY while a player exists keeps the current stream instead of opening
        // a second one.
        if (player != null) return;
        player = new MediaPlayer();
        player.setOnPreparedListener(mp -> {
            mp.start();
            getSystemService(NotificationManager.class)
                    .notify(NOTIFICATION_ID, buildNotification(R.string.radio_playing));
        });
        try {
            player.setDataSource(STREAM_URL);
            player.prepareAsync();
        } catch (IOException e) {
            // If the data source cannot be set, the service stops itself, and onDestroy then
            // releases the player.
            stopSelf();
        }
    }

    private Notification buildNotification(int textId) {
        return new Notification.Builder(this, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_media_play)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(textId))
                .setOngoing(true)
                .build();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    @Override
    public void onDestroy() {
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }
}
