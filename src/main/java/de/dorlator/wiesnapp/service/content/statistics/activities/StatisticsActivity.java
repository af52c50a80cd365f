/*
 * Sets up the statistics screen in onCreate: the layout, view binding, and a toolbar with an up
 * arrow and title. It then attaches a vertical list whose adapter gets this activity as its
 * context, and finally records an analytics event for the opening.
 */
package de.dorlator.wiesnapp.service.content.statistics.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.dorlator.wiesnapp.R;
import de.dorlator.wiesnapp.application.BaseActionBarHomeActivity;
import de.dorlator.wiesnapp.infrastructure.aws.AWSEventType;
import de.dorlator.wiesnapp.infrastructure.aws.AWSMobileAnalyticsManager;
import de.dorlator.wiesnapp.service.content.statistics.adapter.StatisticsRecyclerViewAdapter;

/**
 * Shows the statistics of DataManager: a chart of all years, then one row per year, newest first.
 */
public class StatisticsActivity extends BaseActionBarHomeActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics);
        // Binding must come after setContentView, since the toolbar and list are found in the
        // content view.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.statistics_title));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Unlike the dictionary list, no divider decoration is added here.
        recyclerView.setAdapter(new StatisticsRecyclerViewAdapter(this));

        // Sent only after the views are set up, so an exception above means no event is recorded.
        AWSMobileAnalyticsManager.getInstance().trackEvent(AWSEventType.OPEN_STATISTICS);
    }
}
