/*
 * Opens WeatherActivity with the AWS rule active, waits until the synced forecasts fill the list,
 * then checks the metric texts. A tap on the first row switches the same rows to imperial units.
 */
package de.dorlator.wiesnapp.info.content.weather.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import de.dorlator.wiesnapp.R;
import de.dorlator.wiesnapp.infrastructure.AwsStandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

/**
 * The weather screen as Info > Weather opens it, with the AWS stand-in's forecasts (Munich, from
 * today on). A metric locale, so it starts in degrees Celsius.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB")
public class WeatherActivityTest {

    /**
     * Before each test, starts the AWS server, connects the network and initialises
     * AWSDynamoDBManager; after each test, stops the server.
     */
    @Rule
    public AwsStandInRule aws = new AwsStandInRule();

    /**
     * Lays the list out again on every call, so that texts are read from rows rebound after the
     * unit switch.
     */
    private static String text(RecyclerView list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 3000);
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheSyncedForecastsAndATapSwitchesUnits() {
        WeatherActivity activity = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        // awaitUntil spins the main looper for up to 30 s and fails if the adapter never reaches
        // seven items.
        AwsStandInRule.awaitUntil(() -> activity.recyclerView.getAdapter().getItemCount() == 7);

        assertEquals(View.GONE, activity.notAvailableTextView.getVisibility());
        // The en-GB locale makes Celsius and km/h the starting units.
        assertEquals("18°C", text(activity.recyclerView, 0, R.id.weatherCurrentForecastTemp));
        assertEquals("Tomorrow", text(activity.recyclerView, 1, R.id.weatherTitle));
        assertEquals("17°C", text(activity.recyclerView, 1, R.id.weatherForecastDayTemp));
        assertEquals("Wind 9 km/h SW", text(activity.recyclerView, 1, R.id.weatherWind));

        // Switching units gives the expected numbers: 18 °C × 9/5 + 32 = 64.4, shown as 64 °F, and
        // 9 km/h ÷ 1.609 ≈ 5.6, shown as 6 mph, which fits rounding to the nearest whole number.
        activity.recyclerView.getChildAt(0).performClick();

        assertEquals("64°F", text(activity.recyclerView, 0, R.id.weatherCurrentForecastTemp));
        assertEquals("Wind 6 mph SW", text(activity.recyclerView, 1, R.id.weatherWind));
    }
}
