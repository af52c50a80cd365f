/*
 * Builds the barometer screen. The layout is set, the toolbar and list are bound, the toolbar is
 * installed as the action bar with up navigation and the barometer title, the list is filled by a
 * BarometerRecyclerViewAdapter, and an open event is recorded for analytics.
 */
package de.dorlator.wiesnapp.info.content.barometer.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.dorlator.wiesnapp.R;
import de.dorlator.wiesnapp.application.BaseActionBarHomeActivity;
import de.dorlator.wiesnapp.info.content.barometer.adapter.BarometerRecyclerViewAdapter;
import de.dorlator.wiesnapp.infrastructure.aws.AWSEventType;
import de.dorlator.wiesnapp.infrastructure.aws.AWSMobileAnalyticsManager;

/**
 * [Information] Shows one row per Wiesn day with the expected rush of visitors over the day.
 */
public class BarometerActivity extends BaseActionBarHomeActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_barometer);
        // This must follow setContentView, because the bound views live in that layout.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        // Non-null only because setSupportActionBar ran first.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.info_barometer));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new BarometerRecyclerViewAdapter());

        // Tracking runs on each onCreate, so a recreated activity, e.g. after a rotation, records
        // another open.
        AWSMobileAnalyticsManager.getInstance().trackEvent(AWSEventType.OPEN_BAROMETER);
    }
}
