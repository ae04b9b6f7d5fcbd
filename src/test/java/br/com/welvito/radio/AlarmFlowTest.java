/*
 * Runs the alarm flow end to end under Robolectric: alarm settings in the alarm_prefs preferences,
 * BootReceiver and AlarmReceiver reacting to intents, the shadow AlarmManager recording alarms,
 * and RadioService playing the stream. setUp allows exact alarms and registers media info for
 * STREAM_URL so the shadow MediaPlayer can prepare it. The helpers store an alarm, deliver a
 * broadcast and drain the main looper, and read a notification's text.
 */
package br.com.welvito.radio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AlarmFlowTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("alarm_prefs", Context.MODE_PRIVATE);
    private final ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));

    @Before
    public void setUp() {
        // The user allows exact alarms, as the app asks
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        // The host's part: what the station's stream gives the media player
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RadioService.STREAM_URL), new MediaInfo(3_600_000, 0));
    }

    private void storeAlarm(int hour, int minute, int days) {
        prefs.edit().putInt("alarm_hour", hour).putInt("alarm_minute", minute).putInt("alarm_days", days)
                .putLong("alarm_time_ms", 1L).apply();
    }

    private void deliver(Intent intent) {
        app.sendBroadcast(intent);
        // Idling the main looper runs the queued broadcast before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(Notification notification) {
        return notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    @Test
    public void bootArmsAlarmWhichPlaysRadioAndArmsNextRepeat() throws Exception {
        storeAlarm(7, 30, AlarmScheduler.MASK_EVERY_DAY);
        long first = AlarmScheduler.getNextTriggerTime(7, 30, AlarmScheduler.MASK_EVERY_DAY);

        deliver(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(first, alarm.getTriggerAtMs());
        assertTrue(alarm.isAllowWhileIdle());
        // When the alarm is armed, its trigger time is also stored in the preferences.
        assertEquals(first, prefs.getLong("alarm_time_ms", 0));

        // The alarm goes off
        alarm.operation.send();
        // Sending the alarm's PendingIntent queues the receiver, and idling runs it.
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(RadioService.class.getName(), started.getComponent().getClassName());
        assertEquals(RadioService.ACTION_PLAY, started.getAction());
        assertEquals(first, alarms.getNextScheduledAlarm().getTriggerAtMs());
        // The repeat is re-armed from a fresh next-trigger calculation. Because the current time
        // has not reached first, the result equals first, and the null peek shows that only that
        // one alarm is pending.
        assertNull(alarms.peekNextScheduledAlarm());

        // The host builds the service from the started intent
        ServiceController<RadioService> controller = Robolectric.buildService(RadioService.class, started);
        // Passes flags 0 and start id 1, so onStartCommand runs with the started intent.
        RadioService service = controller.create().startCommand(0, 1).get();
        Notification foreground = shadowOf(service).getLastForegroundNotification();
        assertEquals(app.getString(R.string.radio_connecting), text(foreground));
        assertEquals(app.getString(R.string.radio_notification_channel),
                app.getSystemService(NotificationManager.class).getNotificationChannel(foreground.getChannelId())
                        .getName());

        // Idling completes the asynchronous prepare, so the prepared listener starts playback and
        // posts the playing notification.
        shadowOf(Looper.getMainLooper()).idle();
        MediaPlayer player = service.player;
        assertTrue(player.isPlaying());
        assertEquals(app.getString(R.string.radio_playing),
                text(shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications().get(0)));

        controller.destroy();
        // destroy runs onDestroy, which releases the player, leaving its shadow in the END state.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void oneShotAlarmPlaysAndClearsItsKeys() {
        storeAlarm(7, 30, 0);

        // Calls the receiver directly, with no broadcast or looper step.
        new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class));

        assertEquals(RadioService.ACTION_PLAY, shadowOf(app).getNextStartedService().getAction());
        assertNull(alarms.peekNextScheduledAlarm());
        // A mask of 0 is a one-shot alarm, so after it fires every stored key is removed.
        assertTrue(prefs.getAll().isEmpty());
    }

    @Test
    public void refusedExactAlarmsStoreTheTimeButSetNoAlarm() {
        ShadowAlarmManager.setCanScheduleExactAlarms(false);
        storeAlarm(7, 30, AlarmScheduler.MASK_WEEKDAYS);

        new AlarmReceiver().onReceive(app, new Intent(app, AlarmReceiver.class));
        // With exact alarms refused, the seeded time stays at 1 and no alarm is set.
        assertEquals(1L, prefs.getLong("alarm_time_ms", 0));
        assertNull(alarms.peekNextScheduledAlarm());

        deliver(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(AlarmScheduler.getNextTriggerTime(7, 30, AlarmScheduler.MASK_WEEKDAYS),
                prefs.getLong("alarm_time_ms", 0));
        // On boot the next time is still stored, but no alarm is set.
        assertNull(alarms.peekNextScheduledAlarm());
    }

    @Test
    public void bootIgnoresOtherActionsAndMissingAlarm() {
        storeAlarm(7, 30, AlarmScheduler.MASK_WEEKEND);
        // LOCKED_BOOT_COMPLETED is ignored, so the seeded time is unchanged.
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_LOCKED_BOOT_COMPLETED));
        assertEquals(1L, prefs.getLong("alarm_time_ms", 0));

        prefs.edit().clear().apply();
        deliver(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertFalse(prefs.contains("alarm_time_ms"));
        // With no stored alarm, boot writes no time and sets no alarm.
        assertNull(alarms.peekNextScheduledAlarm());
    }
}
