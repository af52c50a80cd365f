/*
 * Shows a screen for the bring me home feature, with a list and a toolbar switch that turns the
 * feature on or off through the BringMeHomeManager singleton. The list only gets an adapter when
 * Google Maps initializes. requestAddressbookEntry opens the system picker for contact postal
 * addresses and returns a Bolts task. onActivityResult then reads street, city and country from
 * the picked row and completes that task, or cancels it when nothing usable came back. EventBus
 * events delivered on the main thread rebuild the menu when the configuration changes and redraw
 * the list when connectivity changes.
 */
package de.dorlator.wiesnapp.service.content.bringmehome.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import bolts.Task;
import bolts.TaskCompletionSource;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.MapsInitializer;

import de.dorlator.wiesnapp.R;
import de.dorlator.wiesnapp.application.BaseActivity;
import de.dorlator.wiesnapp.core.infrastructure.BringMeHomeConfigurationChangedMessageEvent;
import de.dorlator.wiesnapp.core.infrastructure.BringMeHomeManager;
import de.dorlator.wiesnapp.infrastructure.aws.AWSEventType;
import de.dorlator.wiesnapp.infrastructure.aws.AWSMobileAnalyticsManager;
import de.dorlator.wiesnapp.infrastructure.reachability.InternetConnectionAvailabilityChangedMessageEvent;
import de.dorlator.wiesnapp.map.fragments.MapFragment;
import de.dorlator.wiesnapp.service.content.bringmehome.adapter.BringMeHomeRecyclerViewAdapter;
import de.dorlator.wiesnapp.service.content.bringmehome.viewitems.AddressbookEntry;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity to configure and toggle the bring me home feature.
 */
public class BringMeHomeActivity extends BaseActivity {

    /**
     * Request code that links the picker started in requestAddressbookEntry to its result in
     * onActivityResult; results with other codes are ignored here.
     */
    private static final int CONTACT_PICKER_RESULT = 7329;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Pending contact pick. It is set in requestAddressbookEntry, then completed and cleared in
     * onActivityResult. Static, so that a screen recreated while the picker is open (e.g. on
     * rotation) completes the pick that the previous one started.
     */
    private static TaskCompletionSource<AddressbookEntry> taskCompletionSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bring_me_home);

        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.bring_me_home_title));

        // Registration is what lets the two @Subscribe methods at the end receive configuration
        // and connectivity events.
        EventBus.getDefault().register(this);

        // check whether google maps can be initialized
        int googleMapsState = MapsInitializer.initialize(this);
        boolean googleMapsOk = (googleMapsState == ConnectionResult.SUCCESS);
        // When Maps fails to initialize, the recycler view gets no layout manager or adapter, so
        // the list stays empty; a dialog appears only for errors the user can resolve, otherwise
        // nothing explains the empty screen.
        if (!googleMapsOk) {
            // show error dialog, if errors are user resolvable
            GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
            if (googleAPI.isUserResolvableError(googleMapsState)) {
                Dialog errorDialog = googleAPI.getErrorDialog(this, googleMapsState, MapFragment.PLAY_SERVICES_RESOLUTION_REQUEST);
                errorDialog.show();
            }
        }
        else {
            // init recycler view
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(new BringMeHomeRecyclerViewAdapter(this));
        }

        // notify analytics
        AWSMobileAnalyticsManager.getInstance().trackEvent(AWSEventType.OPEN_BRING_ME_HOME);
    }

    /**
     * Each call replaces the pending source, so a task returned by an earlier, unfinished call is
     * no longer completed by onActivityResult. The returned task ends with the picked entry or as
     * cancelled.
     */
    public Task<AddressbookEntry> requestAddressbookEntry() {
        taskCompletionSource = new TaskCompletionSource<>();
        Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_URI);
        startActivityForResult(contactPickerIntent, CONTACT_PICKER_RESULT);
        return taskCompletionSource.getTask();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The "on" menu is used only when the configuration is valid and the manager is enabled;
        // an invalid configuration always gets the "off" menu, even if the enabled flag is set.
        boolean stateIsOn =
                BringMeHomeManager.getInstance().getConfiguration().isValid() &&
                BringMeHomeManager.getInstance().isEnabled();
        getMenuInflater().inflate(stateIsOn ? R.menu.bring_me_home_on : R.menu.bring_me_home_off, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Only the first item is touched; with an invalid configuration it is disabled, so the
        // feature cannot be switched on until the configuration becomes valid.
        MenuItem item = menu.getItem(0);
        item.setEnabled(BringMeHomeManager.getInstance().getConfiguration().isValid());
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        boolean handled = true;
        // Each menu variant shows the current state, so picking "on" turns the feature off and
        // picking "off" turns it on; invalidating runs onCreateOptionsMenu again to show the other
        // variant.
        if (id == R.id.action_bring_me_home_on) {
            BringMeHomeManager.getInstance().setEnabled(false);
            supportInvalidateOptionsMenu();
        }
        else if (id == R.id.action_bring_me_home_off) {
            BringMeHomeManager.getInstance().setEnabled(true);
            supportInvalidateOptionsMenu();
        }
        else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == CONTACT_PICKER_RESULT) {

            AddressbookEntry addressbookEntry = null;

            // A cancelled pick leaves the entry null, which ends the task as cancelled rather than
            // with an error.
            if (resultCode == Activity.RESULT_OK) {
                Uri uri = data.getData();

                // The picker returns the URI of one postal-address row; all columns are queried,
                // and only the first row is read.
                Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {

                        int streetColumnIdx = cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.STREET);
                        int cityColumnIdx = cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.CITY);
                        int countryColumnIdx = cursor.getColumnIndex(ContactsContract.CommonDataKinds.StructuredPostal.COUNTRY);

                        addressbookEntry = new AddressbookEntry();
                        addressbookEntry.setStreet(cursor.getString(streetColumnIdx));
                        addressbookEntry.setCity(cursor.getString(cityColumnIdx));
                        addressbookEntry.setCountry(cursor.getString(countryColumnIdx));
                    }
                    // The cursor is closed whether or not a row was found.
                    cursor.close();
                }
            }

            if (addressbookEntry != null) {
                taskCompletionSource.setResult(addressbookEntry);
            }
            else {
                taskCompletionSource.setCancelled();
            }
            // Clearing the pending source lets the next requestAddressbookEntry start a fresh
            // pick.
            taskCompletionSource = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBringMeHomeConfigurationChangedEvent(BringMeHomeConfigurationChangedMessageEvent event) {
        // Rebuilds the menu so its on/off variant and enabled state follow the changed
        // configuration.
        supportInvalidateOptionsMenu();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInternetConnectionAvailabilityChangedMessageEvent(InternetConnectionAvailabilityChangedMessageEvent event) {
        // Redraws the list through the adapter's static helper so the rows can reflect the new
        // connection state.
        BringMeHomeRecyclerViewAdapter.notifyDataSetChangedAndKeepState(recyclerView);
    }

}
