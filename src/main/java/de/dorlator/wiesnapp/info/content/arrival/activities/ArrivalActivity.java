/*
 * Builds the arrival screen. onCreate sets the layout, binds the toolbar and the list, installs
 * the toolbar as the action bar with up navigation and the arrival title, fills the list through
 * ArrivalRecyclerViewAdapter and records an open event for analytics. The options menu holds a
 * departures action, which opens a new ArrivalBottomSheetDialogFragment; any other item goes to
 * the base activity.
 */
package de.dorlator.wiesnapp.info.content.arrival.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.dorlator.wiesnapp.R;
import de.dorlator.wiesnapp.application.BaseActionBarHomeActivity;
import de.dorlator.wiesnapp.helper.MenuHelper;
import de.dorlator.wiesnapp.info.content.arrival.adapter.ArrivalRecyclerViewAdapter;
import de.dorlator.wiesnapp.info.content.arrival.bottomsheet.ArrivalBottomSheetDialogFragment;
import de.dorlator.wiesnapp.infrastructure.aws.AWSEventType;
import de.dorlator.wiesnapp.infrastructure.aws.AWSMobileAnalyticsManager;

/**
 * [Information] Shows how to get to the Wiesn, by transport type. The menu opens a bottom sheet of
 * the stations, each leading to its live departures.
 */
public class ArrivalActivity extends BaseActionBarHomeActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_arrival);
        // Binding has to follow setContentView, because the fields are looked up in the content
        // view; toolbar and recyclerView stay null until this line.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        // getSupportActionBar() is non-null here only because the toolbar was installed on the
        // line before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.info_arrival));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new ArrivalRecyclerViewAdapter(this));

        AWSMobileAnalyticsManager.getInstance().trackEvent(AWSEventType.OPEN_ARRIVAL);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_arrival, menu);
        MenuHelper.applyColorStyle(this, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // Only the departures action is handled here; the up arrow and every other item fall
        // through to the base class, which decides the return value.
        if (item.getItemId() == R.id.action_departures) {
            showBottomSheet();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    private void showBottomSheet() {
        ArrivalBottomSheetDialogFragment bottomSheetDialogFragment = new ArrivalBottomSheetDialogFragment();
        // The class name serves as the fragment tag. A new sheet instance is created on each call.
        bottomSheetDialogFragment.show(getSupportFragmentManager(), ArrivalBottomSheetDialogFragment.class.getName());
    }
}
