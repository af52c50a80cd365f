/*
 * Keeps a locally stored weather forecast list in step with a DynamoDB table and serves it to the
 * app. syncForecasts fetches through AWSDynamoDBManager only when the device is connected, no sync
 * is pending and the last sync is over 30 minutes old. It then converts each record to a
 * WeatherForecast and saves the list and the sync time through SettingsManager. getForecasts and
 * areForecastsOutdated read only those stored values, while syncRunning guards against overlapping
 * fetches.
 */
package de.dorlator.wiesnapp.infrastructure;

import bolts.Continuation;
import bolts.Task;
import bolts.TaskCompletionSource;

import de.dorlator.wiesnapp.core.infrastructure.SettingsManager;
import de.dorlator.wiesnapp.core.models.aws.AWSWeatherForecast;
import de.dorlator.wiesnapp.core.models.data.WeatherForecast;
import de.dorlator.wiesnapp.helper.DateHelper;
import de.dorlator.wiesnapp.infrastructure.aws.AWSDynamoDBManager;
import de.dorlator.wiesnapp.infrastructure.reachability.ReachabilityMonitor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class WeatherManager {

    /**
     * Minimum age of the stored sync date before syncForecasts fetches again, converted to
     * milliseconds in the age check.
     */
    private final double syncIntervalInMinutes = 30.0;
    private final double outdatedIntervalInHours = 24.0;

    /**
     * Set just before the fetch starts and cleared in the continuation's finally block, so a call
     * made while a fetch is pending resolves SKIPPED.
     */
    private boolean syncRunning = false;

    private static WeatherManager mInstance = null;

    public static WeatherManager getInstance() {
        if(mInstance == null) {
            mInstance = new WeatherManager();
        }

        return mInstance;
    }

    public WeatherManager() {
    }

    /**
     * Returns a task resolving to SKIPPED (offline, sync pending or last sync recent), FAILED (no
     * list fetched) or FINISHED (list saved).
     */
    public Task<DataSyncResult> syncForecasts() {
        final TaskCompletionSource<DataSyncResult> completionSource = new TaskCompletionSource<>();

        boolean skipSyc = false;

        // check for connectivity
        if(ReachabilityMonitor.getInstance().isConnected() == false)
            skipSyc = true;

        // prevent parallel sync execution
        if(syncRunning == true)
            skipSyc = true;

        if(skipSyc == true) {
            // skip forecasts sync
            completionSource.setResult(DataSyncResult.SKIPPED);
        }
        else {
            // check the last sync date
            Date lastSyncDate = SettingsManager.getInstance().getWeatherLastSyncDate();

            // The difference is negative for past dates and must fall below -1,800,000 ms: a sync
            // 45 minutes ago gives -2,700,000 and fetches, one 10 minutes ago gives -600,000 and
            // is skipped, and a null date always fetches.
            if((lastSyncDate == null) || ((lastSyncDate.getTime() - System.currentTimeMillis()) < - syncIntervalInMinutes * 60 * 1000)) {
                // run forecasts sync

                // create current date
                final Date syncDate = new Date(System.currentTimeMillis());

                // start sync
                syncRunning = true;

                // The sync time was captured before this request, so the stored date marks when
                // the fetch began; the continuation runs on success and failure alike.
                AWSDynamoDBManager.getInstance().getForecasts().continueWith(new Continuation<List<AWSWeatherForecast>, Object>() {
                    @Override
                    public Object then(Task<List<AWSWeatherForecast>> task) throws Exception {
                        try {
                            List<AWSWeatherForecast> forecasts = task.getResult();

                            // AWSDynamoDBManager faults the task when its scan fails, so a fault,
                            // a cancellation or a null list all report FAILED and leave the stored
                            // data and date untouched.
                            if ((forecasts == null) || (task.isCancelled() == true) || (task.isFaulted() == true)) {
                                completionSource.setResult(DataSyncResult.FAILED);
                            } else {
                                // create application models
                                List<WeatherForecast> weatherForecasts = new ArrayList<>();
                                for (int x = 0; x < forecasts.size(); x++) {
                                    AWSWeatherForecast forecast = forecasts.get(x);
                                    // An empty fetched list is still converted and saved, and
                                    // counts as FINISHED.
                                    weatherForecasts.add(new WeatherForecast(forecast));
                                }

                                // save items
                                SettingsManager.getInstance().setWeatherData(weatherForecasts);

                                // set last sync date
                                SettingsManager.getInstance().setWeatherLastSyncDate(syncDate);

                                // set result
                                completionSource.setResult(DataSyncResult.FINISHED);
                            }
                        } finally {
                            // set sync finished
                            syncRunning = false;
                        }
                        return null;
                    }
                });
            }
            else {
                // skip forecasts sync
                completionSource.setResult(DataSyncResult.SKIPPED);
            }
        }

        return completionSource.getTask();
    }

    /**
     * Clearing the date only defeats the age check; the connectivity and running-sync guards still
     * apply, and the returned task is discarded.
     */
    public void forceForecastsSync() {
        // clear current sync date
        SettingsManager.getInstance().setWeatherLastSyncDate(null);

        // run normal sync
        syncForecasts();
    }

    public List<WeatherForecast> getForecasts() {
        List<WeatherForecast> forecasts = new ArrayList<WeatherForecast>();

        List<WeatherForecast> data = SettingsManager.getInstance().getWeatherData();

        if(data != null) {
            // sort items
            Collections.sort(data, new Comparator<WeatherForecast>() {
                @Override
                public int compare(WeatherForecast object1, WeatherForecast object2) {
                    return object1.getDayId().toLowerCase().compareTo(object2.getDayId().toLowerCase());
                }
            });

            // parse dates
            for (int x = 0; x < data.size(); x++) {
                WeatherForecast forecast = data.get(x);
                // The stored timestamp is in seconds, so it is scaled to milliseconds; the 1000L
                // keeps the product in long arithmetic.
                Date date = new Date(forecast.getDayTimestamp() * 1000L);

                // always keep the first forecast, skip yesterday's forecasts after it
                if ((x == 0) || (DateHelper.isDateInYesterday(date) == false))
                    forecasts.add(forecast);
            }
        }

        return forecasts;
    }

    public boolean areForecastsOutdated() {
        boolean areForecastsOutdated = false;

        // check for forecasts sync date
        Date lastSyncDate = SettingsManager.getInstance().getWeatherLastSyncDate();

        // Same age test with a 24 hour bound: a sync 25 hours ago gives -90,000,000 ms, below
        // -86,400,000, so true; a null date is outdated too.
        if((lastSyncDate == null) || ((lastSyncDate.getTime() - System.currentTimeMillis()) < - outdatedIntervalInHours * 60 * 60 * 1000))
            areForecastsOutdated = true;

        return areForecastsOutdated;
    }
}
