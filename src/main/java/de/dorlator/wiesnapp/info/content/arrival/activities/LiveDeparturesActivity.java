package de.dorlator.wiesnapp.info.content.arrival.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.dorlator.wiesnapp.R;
import de.dorlator.wiesnapp.application.BaseActivity;
import de.dorlator.wiesnapp.core.helper.AlertDialogHelper;
import de.dorlator.wiesnapp.core.infrastructure.DataManager;
import de.dorlator.wiesnapp.core.models.data.PublicTransport;
import de.dorlator.wiesnapp.helper.MenuHelper;
import de.dorlator.wiesnapp.info.content.arrival.adapter.LiveDeparturesRecyclerViewAdapter;
import de.dorlator.wiesnapp.infrastructure.aws.AWSEventAttributeKey;
import de.dorlator.wiesnapp.infrastructure.aws.AWSEventType;
import de.dorlator.wiesnapp.infrastructure.aws.AWSMobileAnalyticsManager;
import de.dorlator.wiesnapp.infrastructure.reachability.ReachabilityMonitor;

import icepick.Icepick;
import icepick.State;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows live departures for one public transport station chosen by id. onCreate resolves the id
 * from saved state or the intent extra and looks the station up in DataManager. The station then
 * titles the toolbar, is handed to the adapter and is logged as an analytics event. The adapter
 * gets this activity as its loading listener; the three callbacks switch between progress bar,
 * list and not-available text. The refresh menu item reloads departures through the adapter.
 */
public class LiveDeparturesActivity extends BaseActivity implements LiveDeparturesRecyclerViewAdapter.OnDeparturesLoadingListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.departures_not_available)
    TextView notAvailableTextView;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Kept across recreation by Icepick through onSaveInstanceState.
     */
    @State
    String publicTransportId;

    private LiveDeparturesRecyclerViewAdapter adapter;

    /**
     * Resolved from publicTransportId in initializePublicTransport; null if no station matches.
     */
    private PublicTransport publicTransport;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_live_departures);
        // Must follow setContentView so the @BindView fields find their views.
        ButterKnife.bind(this);

        // Restores publicTransportId first; an intent extra below then replaces it.
        Icepick.restoreInstanceState(this, savedInstanceState);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // If the extras lack this key, getString yields null and the id becomes null.
            this.publicTransportId = extras.getString("EXTRA_PUBLIC_TRANSPORT_ID");
        }

        // Must run before the toolbar title and the adapter, which both read publicTransport.
        this.initializePublicTransport();
        // Installs the toolbar as the action bar so the two getSupportActionBar calls below
        // configure it.
        this.setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(publicTransport.getTitle());

        // The activity is passed twice: once as context and once as the
        // OnDeparturesLoadingListener.
        adapter = new LiveDeparturesRecyclerViewAdapter(this, this, this.publicTransport);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        Map<AWSEventAttributeKey, String> attributes = new HashMap<>();
        attributes.put(AWSEventAttributeKey.DEPARTURES_STATION_NAME, publicTransport.getName());
        AWSMobileAnalyticsManager.getInstance().trackEvent(AWSEventType.OPEN_DEPARTURES, attributes);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes publicTransportId so a recreated activity can find the same station.
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.activity_live_departures, menu);
        // Applied after inflation, since the icons exist only then.
        MenuHelper.applyColorStyle(this, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_refresh) {
            // A refresh request; the activity learns its progress through the loading callbacks.
            adapter.refreshDepartures();
            AWSMobileAnalyticsManager.getInstance().trackEvent(AWSEventType.REFRESH_DEPARTURES);
        }
        // Delegates every item, including refresh, to the superclass for the return value.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Linear search by id; the first match wins and later entries are not checked.
     */
    private void initializePublicTransport()
    {
        List<PublicTransport> transportList = DataManager.getInstance().getPublicTransport();
        for (PublicTransport t : transportList)
        {
            // Compares from the list item's id, so a null publicTransportId simply matches
            // nothing.
            if (t.getId().equals(this.publicTransportId))
            {

                this.publicTransport = t;
                break;
            }
        }
    }

    /**
     * Only shows the progress bar; list and message keep their current visibility.
     */
    public void onDeparturesLoadingStarted() {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the list and hides both the message and the progress bar.
     */
    public void onDeparturesLoadingFinished() {
        recyclerView.setVisibility(View.VISIBLE);
        notAvailableTextView.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Swaps the list for the not-available text and hides the progress bar.
     */
    public void onDeparturesLoadingFailed() {
        recyclerView.setVisibility(View.GONE);
        notAvailableTextView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);

        // The no-connection alert appears only when the device is offline; other failures show
        // just the text.
        if (!ReachabilityMonitor.getInstance().isConnected()) {
            AlertDialogHelper.showInfoAlertDialog(this, getResources().getString(R.string.alert_no_connection_title),
                    getResources().getString(R.string.alert_no_connection), getResources().getString(R.string.generic_ok), null);
        }
    }
}
