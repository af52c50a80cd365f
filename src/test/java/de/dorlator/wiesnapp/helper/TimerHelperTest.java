package de.dorlator.wiesnapp.helper;

import android.content.Context;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The drawer header's countdown at each moment around the Wiesn. The helper's dates are
 * fixed, so the test moves them around the clock instead.
 */
@RunWith(RobolectricTestRunner.class)
public class TimerHelperTest {

    private static final long HOUR = 60 * 60 * 1000L, DAY = 24 * HOUR;

    /** The text of the first tick with the Wiesn starting and ending this far from now. */
    private static String titleWith(long startFromNow, long endFromNow) throws Exception {
        final List<String> titles = new ArrayList<>();
        TimerHelper helper = new TimerHelper(new TimerHelperListener() {
            @Override
            public void updateTitle(String title) {
                titles.add(title);
            }

            @Override
            public Context getContext() {
                return RuntimeEnvironment.getApplication();
            }
        });
        long now = System.currentTimeMillis();
        set(helper, "wiesnStartDate", new Date(now + startFromNow));
        set(helper, "wiesnEndDate", new Date(now + endFromNow));
        // The first tick is posted to the main thread at once; it reads the dates when it runs.
        for (int i = 0; i < 100 && titles.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Field timer = TimerHelper.class.getDeclaredField("timer");
        timer.setAccessible(true);
        ((Timer) timer.get(helper)).cancel();
        return titles.get(0);
    }

    private static void set(TimerHelper helper, String name, Date date) throws Exception {
        Field field = TimerHelper.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(helper, date);
    }

    @Test
    public void countsDownThenSaysOnThenOverThenWiesn() throws Exception {
        String countdown = titleWith(DAY + HOUR + 90 * 1000L, 10 * DAY);
        assertTrue(countdown, countdown.matches("1 days 01:01:[23]\\d until the Wiesn"));
        assertEquals("The Wiesn is on!", titleWith(-DAY, DAY));
        assertEquals("The Wiesn is over. See you next year!", titleWith(-10 * DAY, -DAY));
        assertEquals("Wiesn", titleWith(-30 * DAY, -20 * DAY));
    }
}
