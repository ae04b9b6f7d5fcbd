package br.com.welvito.radio;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Calendar;

public class AlarmSchedulerTest {

    /** This minute of today, at 0 seconds, moved by the given days. */
    private static Calendar thisMinute(int days) {
        Calendar cal = Calendar.getInstance();
        // Seconds and milliseconds are zeroed so the expected times match the computed trigger
        // exactly.
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        cal.add(Calendar.DAY_OF_YEAR, days);
        return cal;
    }

    private static long next(Calendar now, int daysMask) {
        return AlarmScheduler.getNextTriggerTime(now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), daysMask);
    }

    @Test
    public void nextTriggerTime() {
        Calendar now = thisMinute(0);
        // A one-shot time already past moves to tomorrow
        assertEquals(thisMinute(1).getTimeInMillis(), next(now, 0));
        // Repeats go to the next day in the mask, up to the same weekday a week ahead
        Calendar inTwoDays = thisMinute(2);
        assertEquals(inTwoDays.getTimeInMillis(),
                next(now, AlarmScheduler.dayBit(inTwoDays.get(Calendar.DAY_OF_WEEK))));
        // This minute counts as already past, so a mask holding only today's weekday lands seven
        // days ahead.
        assertEquals(thisMinute(7).getTimeInMillis(), next(now, AlarmScheduler.dayBit(now.get(Calendar.DAY_OF_WEEK))));
        // No day bit
        assertEquals(-1, next(now, 1 << 7));
    }

    @Test
    public void describeDays() {
        assertEquals("Uma vez", AlarmScheduler.describeDays(0));
        // All seven bits give 127; bits 1 to 5 give 62 and bits 0 and 6 give 65; 10 sets bits 1
        // and 3, which read "Seg Qua".
        assertEquals("Todos os dias", AlarmScheduler.describeDays(127));
        assertEquals("Dias uteis", AlarmScheduler.describeDays(62));
        assertEquals("Fim de semana", AlarmScheduler.describeDays(65));
        assertEquals("Seg Qua", AlarmScheduler.describeDays(10));
    }
}
