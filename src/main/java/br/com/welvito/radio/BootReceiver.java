/*
 * Rearms the saved alarm after boot, because AlarmManager alarms do not survive a reboot. It reads
 * the same "alarm_prefs" keys as AlarmReceiver, recomputes the next time, stores it as
 * alarm_time_ms and sets an exact wake-up broadcast to AlarmReceiver.
 */
package br.com.welvito.radio;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) return;

        SharedPreferences prefs = context.getSharedPreferences("alarm_prefs", Context.MODE_PRIVATE);
        int hour = prefs.getInt("alarm_hour", -1);
        int minute = prefs.getInt("alarm_minute", 0);
        int daysMask = prefs.getInt("alarm_days", 0);
        // Hour -1 is the default, meaning no alarm is saved.
        if (hour < 0) return;

        // A one-shot alarm (mask 0) whose time passed while the device was off moves to the next
        // day instead of firing.
        long alarmTimeMs = AlarmScheduler.getNextTriggerTime(hour, minute, daysMask);
        if (alarmTimeMs <= 0) return;
        prefs.edit().putLong("alarm_time_ms", alarmTimeMs).apply();

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (am == null) return;
        Intent alarmIntent = new Intent(context, AlarmReceiver.class);
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, alarmIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !am.canScheduleExactAlarms()) return;
        am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmTimeMs, pi);
    }
}
