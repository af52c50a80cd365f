package de.dorlator.wiesnapp.info.content.weather.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import bolts.Continuation;
import bolts.Task;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.dorlator.wiesnapp.R;
import de.dorlator.wiesnapp.application.BaseActionBarHomeActivity;
import de.dorlator.wiesnapp.info.content.weather.adapter.WeatherListRecyclerViewAdapter;
import de.dorlator.wiesnapp.infrastructure.DataSyncResult;
import de.dorlator.wiesnapp.infrastructure.WeatherManager;
import de.dorlator.wiesnapp.infrastructure.aws.AWSEventType;
import de.dorlator.wiesnapp.infrastructure.aws.AWSMobileAnalyticsManager;

/**
 * Lists the current weather and the next days' forecasts. The stored forecasts show at once; the
 * activity then asks WeatherManager for a sync and shows the new forecasts when it finishes. A tap
 * on a row switches the units (see WeatherListRecyclerViewAdapter).
 */
public class WeatherActivity extends BaseActionBarHomeActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.weather_not_available)
    TextView notAvailableTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_weather);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.weather_title));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        showForecasts();
        syncForecasts();

        AWSMobileAnalyticsManager.getInstance().trackEvent(AWSEventType.OPEN_WEATHER);
    }

    /**
     * The adapter reads the stored forecasts once, so a new one is set for every change.
     */
    private void showForecasts() {
        WeatherListRecyclerViewAdapter adapter = new WeatherListRecyclerViewAdapter();
        recyclerView.setAdapter(adapter);
        notAvailableTextView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * The spinner shows only while the stored forecasts are outdated; a skipped or failed sync
     * leaves the shown forecasts as they are.
     */
    private void syncForecasts() {
        progressBar.setVisibility(WeatherManager.getInstance().areForecastsOutdated() ? View.VISIBLE : View.GONE);

        WeatherManager.getInstance().syncForecasts().continueWith(new Continuation<DataSyncResult, Void>() {
            @Override
            public Void then(Task<DataSyncResult> task) throws Exception {
                progressBar.setVisibility(View.GONE);
                if (task.getResult() == DataSyncResult.FINISHED) {
                    showForecasts();
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }
}
