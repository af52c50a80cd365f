package de.dorlator.wiesnapp.infrastructure;

import bolts.Task;

import de.dorlator.wiesnapp.HostNetwork;
import de.dorlator.wiesnapp.core.infrastructure.SettingsManager;
import de.dorlator.wiesnapp.core.models.aws.AWSWeatherForecast;
import de.dorlator.wiesnapp.core.models.data.WeatherForecast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.aws.AwsStandIn;

import static de.dorlator.wiesnapp.infrastructure.AwsStandInRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The rules of WeatherManager's and AfterWiesnManager's syncs with the AWS stand-in (offline,
 * already running, interval, stand-in down), and which stored forecasts WeatherManager hands out.
 */
@RunWith(RobolectricTestRunner.class)
public class DataSyncRulesTest {

    @Rule
    public AwsStandInRule aws = new AwsStandInRule();

    /**
     * Subtracts whole minutes from the current clock; the long literal keeps the product in long
     * arithmetic, so minutesAgo(31) is now minus 1,860,000 ms.
     */
    private static Date minutesAgo(int minutes) {
        return new Date(System.currentTimeMillis() - minutes * 60000L);
    }

    @Test
    public void offlineBothSyncsAreSkipped() {
        // With the host offline, both syncs are expected to skip before any request; the null
        // dates after them show that a skip is not recorded as a sync.
        HostNetwork.disconnect(RuntimeEnvironment.getApplication());

        assertEquals(DataSyncResult.SKIPPED, await(WeatherManager.getInstance().syncForecasts()));
        assertEquals(DataSyncResult.SKIPPED, await(AfterWiesnManager.getInstance().syncAfterWiesnMetaData()));
        assertNull(SettingsManager.getInstance().getWeatherLastSyncDate());
        assertNull(SettingsManager.getInstance().getAfterWiesnMetaDataLastSyncDate());
    }

    @Test
    public void whileASyncRunsTheNextIsSkipped() {
        // Both syncs are started without waiting, so they are still running when the second calls
        // below arrive.
        Task<DataSyncResult> weather = WeatherManager.getInstance().syncForecasts();
        Task<DataSyncResult> afterWiesn = AfterWiesnManager.getInstance().syncAfterWiesnMetaData();

        // getResult is read directly rather than awaited: a skipped task is expected to be
        // complete already, otherwise getResult yields null and the assert fails.
        assertEquals(DataSyncResult.SKIPPED, WeatherManager.getInstance().syncForecasts().getResult());
        assertEquals(DataSyncResult.SKIPPED, AfterWiesnManager.getInstance().syncAfterWiesnMetaData().getResult());
        // The skipped duplicates do not cancel the running syncs, which still finish.
        assertEquals(DataSyncResult.FINISHED, await(weather));
        assertEquals(DataSyncResult.FINISHED, await(afterWiesn));
    }

    @Test
    public void withinTheIntervalTheSyncIsSkipped() {
        // The first sync stamps the last-sync date, so the immediate second one falls inside the
        // interval; backdating that date by 31 minutes makes the third run, so the weather
        // interval is at most 31 minutes.
        assertEquals(DataSyncResult.FINISHED, await(WeatherManager.getInstance().syncForecasts()));
        assertEquals(DataSyncResult.SKIPPED, await(WeatherManager.getInstance().syncForecasts()));
        SettingsManager.getInstance().setWeatherLastSyncDate(minutesAgo(31));
        assertEquals(DataSyncResult.FINISHED, await(WeatherManager.getInstance().syncForecasts()));

        // Backdated by 11 hours the after-Wiesn sync still skips and by 13 hours it runs, so its
        // interval lies above 11 and at most 13 hours.
        SettingsManager.getInstance().setAfterWiesnMetaDataLastSyncDate(minutesAgo(11 * 60));
        assertEquals(DataSyncResult.SKIPPED, await(AfterWiesnManager.getInstance().syncAfterWiesnMetaData()));
        SettingsManager.getInstance().setAfterWiesnMetaDataLastSyncDate(minutesAgo(13 * 60));
        assertEquals(DataSyncResult.FINISHED, await(AfterWiesnManager.getInstance().syncAfterWiesnMetaData()));
    }

    @Test
    public void withTheStandInStoppedBothSyncsFail() {
        AwsStandIn.stop();

        Task<DataSyncResult> weather = WeatherManager.getInstance().syncForecasts();
        Task<DataSyncResult> afterWiesn = AfterWiesnManager.getInstance().syncAfterWiesnMetaData();
        assertEquals(DataSyncResult.FAILED, await(weather));
        assertEquals(DataSyncResult.FAILED, await(afterWiesn));
        assertNull(SettingsManager.getInstance().getWeatherLastSyncDate());
        assertNull(SettingsManager.getInstance().getAfterWiesnMetaDataLastSyncDate());
    }

    /**
     * Builds a forecast through the AWS model, whose day timestamp is in seconds: now/1000 plus
     * dayOffset × 86,400, so an offset of -1 lies exactly 24 hours back.
     */
    private static WeatherForecast forecast(String dayId, int dayOffset) throws Exception {
        AWSWeatherForecast aws = new AWSWeatherForecast();
        aws.setDayId(dayId);
        aws.setDayTimestamp(System.currentTimeMillis() / 1000 + dayOffset * 86400L);
        return new WeatherForecast(aws);
    }

    @Test
    public void getForecastsKeepsTheFirstAndDropsYesterdays() throws Exception {
        // Stored newest first (c, b, a), yet the result is a then c: the list comes back oldest
        // first, the two-day-old "a" stays because it comes first, and the past "b" after it is
        // dropped.
        WeatherForecast twoDaysAgo = forecast("a", -2), yesterday = forecast("b", -1), today = forecast("c", 0);
        SettingsManager.getInstance().setWeatherData(new ArrayList<>(Arrays.asList(today, yesterday, twoDaysAgo)));
        List<String> dayIds = new ArrayList<>();
        for (WeatherForecast forecast : WeatherManager.getInstance().getForecasts()) {
            dayIds.add(forecast.getDayId());
        }
        assertEquals(Arrays.asList("a", "c"), dayIds);

        // Even yesterday's forecast stays when it is the first.
        SettingsManager.getInstance().setWeatherData(new ArrayList<>(Arrays.asList(today, yesterday)));
        // Here yesterday's "b" comes first after ordering, so it is kept together with today's and
        // both remain.
        assertEquals(2, WeatherManager.getInstance().getForecasts().size());
    }
}
