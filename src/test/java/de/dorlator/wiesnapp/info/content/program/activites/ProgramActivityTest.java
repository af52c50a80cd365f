/*
 * Adds one programme entry to DataManager and opens ProgramActivity. It checks the row's weekday,
 * day, heading and text, and that a tap starts a calendar edit intent carrying the entry's title
 * and start time. tearDown clears the singleton.
 */
package de.dorlator.wiesnapp.info.content.program.activites;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import de.dorlator.wiesnapp.R;
import de.dorlator.wiesnapp.info.InfoTestData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The programme screen with one entry put into DataManager.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramActivityTest {

    @After
    public void tearDown() {
        InfoTestData.clear();
    }

    @Test
    public void showsEntriesWithDatesAndTapAddsToCalendar() throws Exception {
        // The start and end fall on the same day, which gives the single-day heading with a "12:00
        // - 14:00" time range.
        InfoTestData.addProgram("info_program", "2026-09-19 12:00:00", "2026-09-19 14:00:00");

        ProgramActivity activity = Robolectric.buildActivity(ProgramActivity.class).setup().get();
        RecyclerView list = InfoTestData.layout(activity.recyclerView);

        assertEquals("Programme", activity.toolbar.getTitle().toString());
        assertEquals("OpenProgram", InfoTestData.lastAnalyticsEvent());
        assertEquals(asList("Sat"), InfoTestData.texts(list, R.id.weekDayTextView));
        // Despite the id, this view holds the day of the month.
        assertEquals(asList("19"), InfoTestData.texts(list, R.id.monthTextView));
        assertEquals(asList("Saturday, 19.09.26 12:00 - 14:00"), InfoTestData.texts(list, R.id.programTitle));
        assertEquals(asList("Programme"), InfoTestData.texts(list, R.id.programTextView));

        // The tap hands the entry to a calendar app through ACTION_EDIT rather than writing an
        // event itself.
        list.getChildAt(0).findViewById(R.id.row).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_EDIT, intent.getAction());
        // The title extra is the resolved text of "info_program", not the resource name.
        assertEquals("Programme", intent.getStringExtra("title"));
        // 12:00 at GMT+2
        assertEquals(1789812000000L, intent.getLongExtra("beginTime", 0));
    }
}
