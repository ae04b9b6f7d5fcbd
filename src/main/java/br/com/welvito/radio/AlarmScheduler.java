/*
 * Computes alarm times and labels from an hour, a minute and a seven-bit day mask whose bit index
 * is the Calendar day-of-week minus one. Both receivers call getNextTriggerTime, which returns
 * epoch milliseconds in the default time zone.
 */
package br.com.welvito.radio;

import java.util.Calendar;

public class AlarmScheduler {

    // Bit mask: bit 0=Sun, 1=Mon, 2=Tue, 3=Wed, 4=Thu, 5=Fri, 6=Sat
    public static final int MASK_WEEKDAYS = (1 << (Calendar.MONDAY - 1))
            | (1 << (Calendar.TUESDAY - 1))
            | (1 << (Calendar.WEDNESDAY - 1))
            | (1 << (Calendar.THURSDAY - 1))
            | (1 << (Calendar.FRIDAY - 1));
    /**
     * Weekdays set bits 1 to 5 (62), the weekend sets bits 0 and 6 (65), and every day sets all
     * seven bits (127).
     */
    public static final int MASK_WEEKEND = (1 << (Calendar.SATURDAY - 1))
            | (1 << (Calendar.SUNDAY - 1));
    public static final int MASK_EVERY_DAY = MASK_WEEKDAYS | MASK_WEEKEND;

    public static int dayBit(int calendarDayOfWeek) {
        return 1 << (calendarDayOfWeek - 1);
    }

    public static long getNextTriggerTime(int hour, int minute, int daysMask) {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minute);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);

        // With no day bits the time is today, or tomorrow if that moment is not after now.
        if (daysMask == 0) {
            // Single shot — next occurrence
            if (cal.getTimeInMillis() <= System.currentTimeMillis()) {
                cal.add(Calendar.DAY_OF_YEAR, 1);
            }
            return cal.getTimeInMillis();
        }

        // Find next matching day, including the same weekday one week ahead
        for (int i = 0; i < 8; i++) {
            // Eight passes cover today through the same weekday next week: with only Monday set at
            // 07:00 and now Monday 08:00, passes 1 to 6 fail and pass 7 returns next Monday. -1 is
            // returned only when no bit 0 to 6 is set.
            int dow = cal.get(Calendar.DAY_OF_WEEK);
            if ((dayBit(dow) & daysMask) != 0 && cal.getTimeInMillis() > System.currentTimeMillis()) {
                return cal.getTimeInMillis();
            }
            cal.add(Calendar.DAY_OF_YEAR, 1);
        }
        return -1;
    }

    public static String describeDays(int mask) {
        if (mask == 0) return "Uma vez";
        if (mask == MASK_EVERY_DAY) return "Todos os dias";
        if (mask == MASK_WEEKDAYS) return "Dias uteis";
        if (mask == MASK_WEEKEND) return "Fim de semana";

        String[] names = {"Dom", "Seg", "Ter", "Qua", "Qui", "Sex", "Sab"};
        StringBuilder sb = new StringBuilder();
        // Other masks list their days Sunday first, separated by spaces: mask 6 gives "Seg Ter".
        for (int i = 0; i < 7; i++) {
            if ((mask & (1 << i)) != 0) {
                if (sb.length() > 0) sb.append(" ");
                sb.append(names[i]);
            }
        }
        return sb.toString();
    }
}
