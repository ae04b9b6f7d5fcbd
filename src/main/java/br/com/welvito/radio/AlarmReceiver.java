/*
 * Handles the alarm broadcast by starting RadioService in the foreground with ACTION_PLAY, then
 * reading the saved alarm from "alarm_prefs". A repeating alarm (non-zero day mask) is rearmed for
 * its next matching day through AlarmScheduler, while a one-shot alarm has its saved keys removed.
 */
package br.com.welvito.radio;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.core.content.ContextCompat;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences prefs = context.getSharedPreferences("alarm_prefs", Context.MODE_PRIVATE);

        // Start the radio
        Intent radioIntent = new Intent(context, RadioService.class);
        radioIntent.setAction(RadioService.ACTION_PLAY);
        ContextCompat.startForegroundService(context, radioIntent);

        // Schedule next repetition if recurring
        int hour = prefs.getInt("alarm_hour", -1);
        int minute = prefs.getInt("alarm_minute", 0);
        int daysMask = prefs.getInt("alarm_days", 0);

        // A missing hour (default -1) takes the clearing branch even when a day mask is saved.
        if (daysMask != 0 && hour >= 0) {
            long nextMs = AlarmScheduler.getNextTriggerTime(hour, minute, daysMask);
            if (nextMs > 0) {
                AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                if (am != null) {
                    // From Android 12 (API 31) exact alarms need permission; without it no repeat
                    // is set and alarm_time_ms keeps its old value.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !am.canScheduleExactAlarms()) {
                        return;
                    }
                    // Same target class and request code 0 as in BootReceiver, so with
                    // FLAG_UPDATE_CURRENT this refers to one shared pending broadcast.
                    Intent alarmIntent = new Intent(context, AlarmReceiver.class);
                    PendingIntent pi = PendingIntent.getBroadcast(context, 0, alarmIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                    am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, nextMs, pi);
                    prefs.edit().putLong("alarm_time_ms", nextMs).apply();
                }
            }
        } else {
            // One-shot alarm done — clear
            prefs.edit().remove("alarm_time_ms").remove("alarm_hour").remove("alarm_minute").remove("alarm_days").apply();
        }
    }
}
