/*
 * Robolectric tests of the statistics screen, fed through DataManager's shared statistics list.
 * addYear builds each Statistics from a JSONObject holding the fields that the model reads, so the
 * data goes through the model's own parsing; text reads one TextView inside a row. The first test
 * adds three years in ascending order and expects a chart row first, then one row per year, newest
 * first. The second opens with an empty list and expects only the chart row, with a blank start
 * year. The tear-down clears the list.
 */
package de.dorlator.wiesnapp.service.content.statistics.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;

import de.dorlator.wiesnapp.R;
import de.dorlator.wiesnapp.core.infrastructure.DataManager;
import de.dorlator.wiesnapp.core.models.data.Statistics;
import de.dorlator.wiesnapp.info.InfoTestData;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

/**
 * Service > Statistics: the chart row, then one row per year, newest first.
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsActivityTest {

    @After
    public void tearDown() {
        DataManager.getInstance().getStatistics().clear();
    }

    @Test
    public void showsTheChartWithFirstAndLastYearAndOneRowPerYearNewestFirst() throws Exception {
        // Years are added oldest first, so the newest-first rows below come from the screen's own
        // ordering.
        addYear("2016", 5600000, 6600000, "10.70 €", 10.7);
        addYear("2017", 6200000, 7500000, "10.95 €", 10.95);
        addYear("2018", 6300000, 7700000, "11.40 €", 11.4);

        StatisticsActivity activity = Robolectric.buildActivity(StatisticsActivity.class).setup().get();
        RecyclerView list = InfoTestData.layout(activity.recyclerView);

        assertEquals("OpenStatistics", InfoTestData.lastAnalyticsEvent());
        View chartRow = list.getChildAt(0);
        // There is one data set for each of the three years added.
        assertEquals(3, ((LineChart) chartRow.findViewById(R.id.statistic_list_item_chart)).getData().getDataSets().size());
        assertEquals("2016", text(chartRow, R.id.statistics_list_item_charts_year_start));
        assertEquals("2018", text(chartRow, R.id.statistics_list_item_charts_year_end));
        // The first entry is null because the chart row has no year title of its own; the year
        // rows follow it as 2018, 2017, 2016.
        assertEquals(asList(null, "2018", "2017", "2016"), InfoTestData.texts(list, R.id.statistics_title));
        // Row 1 is the newest year, 2018. Its 6300000 visitors are shown with grouping commas, and
        // its beer price string is shown as it was given.
        assertEquals("6,300,000", text(list.getChildAt(1), R.id.statistics_text_view_visitors_value));
        assertEquals("11.40 €", text(list.getChildAt(1), R.id.statistics_text_view_beer_price_value));
    }

    @Test
    public void opensWithoutStatistics() {
        StatisticsActivity activity = Robolectric.buildActivity(StatisticsActivity.class).setup().get();
        RecyclerView list = InfoTestData.layout(activity.recyclerView);

        // With no years there is still one row, the chart, and its start-year label is present but
        // empty.
        assertEquals(1, list.getChildCount());
        assertEquals("", text(list.getChildAt(0), R.id.statistics_list_item_charts_year_start));
    }

    private static void addYear(String year, int visitors, int beersales, String beerprice, double beerpriceValue) throws Exception {
        JSONObject json = new JSONObject().put("year", year).put("visitors", visitors).put("beersales", beersales)
                .put("beerprice", beerprice).put("beerpriceValue", beerpriceValue);
        DataManager.getInstance().getStatistics().add(new Statistics(json));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
