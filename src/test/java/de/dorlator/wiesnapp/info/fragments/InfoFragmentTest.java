/*
 * Opens MainActivity, selects Info in the drawer and taps rows 1 to 6 of the Info list in turn.
 * Each tap must start the screen listed at the same place in screens. The main looper is idled so
 * that the start-up work and the fragment switch are done before the fragment is looked up.
 */
package de.dorlator.wiesnapp.info.fragments;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;

import de.dorlator.wiesnapp.R;
import de.dorlator.wiesnapp.info.InfoTestData;
import de.dorlator.wiesnapp.info.content.arrival.activities.ArrivalActivity;
import de.dorlator.wiesnapp.info.content.barometer.activities.BarometerActivity;
import de.dorlator.wiesnapp.info.content.faqs.activities.FrequentlyAskedQuestionsActivity;
import de.dorlator.wiesnapp.info.content.phonenumbers.activities.PhoneNumbersActivity;
import de.dorlator.wiesnapp.info.content.program.activites.ProgramActivity;
import de.dorlator.wiesnapp.info.content.weather.activities.WeatherActivity;
import de.dorlator.wiesnapp.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Info in the drawer: each row of the Info list opens its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class InfoFragmentTest {

    @Test
    public void eachRowOpensItsScreen() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work posted during start-up before the drawer is used.
        shadowOf(Looper.getMainLooper()).idle();
        NavigationView drawer = activity.findViewById(R.id.navigation_view);
        // Calls the navigation callback directly instead of opening the drawer and tapping, then
        // idles so that InfoFragment is attached.
        activity.onNavigationItemSelected(drawer.getMenu().findItem(R.id.nav_info));
        shadowOf(Looper.getMainLooper()).idle();

        InfoFragment info = (InfoFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_container);
        RecyclerView list = InfoTestData.layout((RecyclerView) info.getView().findViewById(R.id.recyclerView));
        // The order of this array must match the order of the Info list's rows.
        Class[] screens = {ProgramActivity.class, WeatherActivity.class, BarometerActivity.class, ArrivalActivity.class,
                PhoneNumbersActivity.class, FrequentlyAskedQuestionsActivity.class};
        // Row 0 is skipped and not tapped, so row n maps to screens[n - 1].
        for (int row = 1; row <= screens.length; row++) {
            // The rows share one click coordinator, which drops taps within 300 ms (wall clock) of
            // the last.
            Thread.sleep(350);
            list.getChildAt(row).findViewById(R.id.menu_list_item_row).performClick();
            // Each tap starts exactly one activity, and this call returns it, so every loop pass
            // checks only its own tap's intent.
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(screens[row - 1].getName(), intent.getComponent().getClassName());
        }
    }
}
