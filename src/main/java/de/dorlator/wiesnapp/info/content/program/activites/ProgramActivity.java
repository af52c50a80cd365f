/*
 * Shows the programme screen. It inflates activity_program, binds toolbar and list, and sets the
 * toolbar as action bar with up navigation and the programme title. It gives the list a vertical
 * layout and a new ProgramListRecyclerViewAdapter, then sends an OPEN_PROGRAM analytics event.
 */
package de.dorlator.wiesnapp.info.content.program.activites;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.dorlator.wiesnapp.R;
import de.dorlator.wiesnapp.application.BaseActionBarHomeActivity;
import de.dorlator.wiesnapp.info.content.program.adapter.ProgramListRecyclerViewAdapter;
import de.dorlator.wiesnapp.infrastructure.aws.AWSEventType;
import de.dorlator.wiesnapp.infrastructure.aws.AWSMobileAnalyticsManager;

/**
 * [Information] Lists the programme entries of DataManager. Tapping an entry opens the calendar
 * editor for it (see ProgramListRecyclerViewAdapter).
 */
public class ProgramActivity extends BaseActionBarHomeActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_program);
        // This has to follow setContentView; binding earlier would find no views and throw.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.info_program));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new ProgramListRecyclerViewAdapter());

        // Runs on every onCreate, including each recreation of the activity.
        AWSMobileAnalyticsManager.getInstance().trackEvent(AWSEventType.OPEN_PROGRAM);
    }
}
