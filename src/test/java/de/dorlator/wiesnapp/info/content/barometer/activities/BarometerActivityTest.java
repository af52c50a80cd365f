/*
 * Adds two barometer days to DataManager, opens BarometerActivity and checks the title, the open
 * event, one formatted heading per day, and the colour stops of the first day's bar. tearDown
 * clears the singleton.
 */
package de.dorlator.wiesnapp.info.content.barometer.activities;

import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;

import de.dorlator.wiesnapp.R;
import de.dorlator.wiesnapp.info.InfoTestData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/**
 * The barometer screen with two days put into DataManager.
 */
@RunWith(RobolectricTestRunner.class)
public class BarometerActivityTest {

    @After
    public void tearDown() {
        InfoTestData.clear();
    }

    @Test
    public void showsOneRowPerDayWithItsCrowdLevels() throws Exception {
        // The first day has three entries of different lengths, so its bar is expected to hold
        // three colour blocks.
        InfoTestData.addBarometerDay("2026-09-19", "x", "xxx", "xxxx");
        InfoTestData.addBarometerDay("2026-09-20", "xx");

        BarometerActivity activity = Robolectric.buildActivity(BarometerActivity.class).setup().get();
        RecyclerView list = InfoTestData.layout(activity.recyclerView);

        assertEquals("Wiesn barometer", activity.toolbar.getTitle().toString());
        // Opening the screen records this event, and it has to be the newest one.
        assertEquals("OpenBarometer", InfoTestData.lastAnalyticsEvent());
        // Each date is formatted as full weekday name, then dd.MM.yy, in the test's default
        // English locale.
        assertEquals(asList("Saturday, 19.09.26", "Sunday, 20.09.26"), InfoTestData.texts(list, R.id.barometerTitle));

        // few, many, maximum: each level is one block of two colour stops
        int green = ContextCompat.getColor(activity, R.color.barometer_green);
        int red = ContextCompat.getColor(activity, R.color.barometer_red);
        int purple = ContextCompat.getColor(activity, R.color.barometer_purple);
        GradientDrawable bar = (GradientDrawable) list.getChildAt(0).findViewById(R.id.barometerView).getBackground();
        // Three entries give six colours, two stops per entry in entry order, so each level
        // appears as a solid block rather than a gradient.
        assertArrayEquals(new int[] {green, green, red, red, purple, purple}, bar.getColors());
    }
}
