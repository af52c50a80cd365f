/*
 * Renders a fixed three-item list from the BringMeHomeManager singleton's configuration: position
 * 0 is the info row, 1 the address row and 2 the address book row. Both row clicks end in
 * updateAddress, one through the address dialog's save callback and one through the activity's
 * address book task. updateAddress waits on the UI thread for the configuration's validate task
 * before storing it and rebinding everything. The adapter holds no list data, and every bind reads
 * the configuration again.
 */
package de.dorlator.wiesnapp.service.content.bringmehome.adapter;

import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import bolts.Continuation;
import bolts.Task;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.model.LatLng;

import de.dorlator.wiesnapp.R;
import de.dorlator.wiesnapp.core.infrastructure.BringMeHomeManager;
import de.dorlator.wiesnapp.core.models.configuration.BringMeHomeConfiguration;
import de.dorlator.wiesnapp.generic.OnClickListener;
import de.dorlator.wiesnapp.infrastructure.reachability.ReachabilityMonitor;
import de.dorlator.wiesnapp.service.content.bringmehome.activities.BringMeHomeActivity;
import de.dorlator.wiesnapp.service.content.bringmehome.helper.BringMeHomeAlertDialogHelper;
import de.dorlator.wiesnapp.service.content.bringmehome.viewitems.AddressbookEntry;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The first row explains the feature and shows the state of the stored address (found, not found,
 * none, or offline). The second row shows the address and opens the address dialog, the third
 * picks an address from the address book. A new address is geocoded, then stored through
 * BringMeHomeManager whether it was found or not.
 */
public class BringMeHomeRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Only position 0 gets TYPE_INFO; the other two positions share TYPE_ROW and so one layout and
     * one holder class.
     */
    private static final int TYPE_INFO = 1;
    private static final int TYPE_ROW = 2;

    /**
     * POSITION_ADDRESSBOOK is also the last index, from which getItemCount derives the count.
     */
    private static final int POSITION_ADDRESS = 1;
    private static final int POSITION_ADDRESSBOOK = 2;

    protected class InfoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.bring_me_home_list_item_status) TextView textViewStatus;

        private InfoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    protected class RowViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.bring_me_home_list_item_row) LinearLayout row;
        @BindView(R.id.bring_me_home_list_item_title) TextView textViewTitle;
        @BindView(R.id.bring_me_home_list_item_value) TextView textViewValue;

        private RowViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * One coordinator, obtained when the adapter is built, is shared by every row listener, so
     * taps across rows are coordinated together.
     */
    private OnClickListener.ClickCoordinator coordinator = OnClickListener.ClickCoordinator.getInstance();

    /**
     * The activity supplies resources, hosts the address dialog and serves the address book
     * request.
     */
    private BringMeHomeActivity context;

    public BringMeHomeRecyclerViewAdapter(BringMeHomeActivity context) {
        this.context = context;
    }

    /**
     * Saves the layout manager state before the full rebind and restores it afterwards, so the
     * scroll position survives.
     */
    public static void notifyDataSetChangedAndKeepState(RecyclerView recyclerView) {
        // Both the layout manager and the adapter must be set on the view before this call.
        Parcelable recyclerViewState = recyclerView.getLayoutManager().onSaveInstanceState(); //save recyclerview state
        recyclerView.getAdapter().notifyDataSetChanged(); //notify about the data change
        recyclerView.getLayoutManager().onRestoreInstanceState(recyclerViewState); //restore recyclerview state
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than TYPE_INFO gets the row layout.
        if (viewType == TYPE_INFO) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bring_me_home_list_info_row, parent, false);
            return new InfoViewHolder(view);
        }
        else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.bring_me_home_list_row, parent, false);
            return new RowViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Read on each bind, so a stored change shows after notifyDataSetChanged.
        BringMeHomeConfiguration configuration = BringMeHomeManager.getInstance().getConfiguration();

        if (position == 0) {
            ((InfoViewHolder) holder).textViewStatus.setText(getStatusText(configuration));
        }
        else if (position == POSITION_ADDRESS) {
            RowViewHolder rowViewHolder = (RowViewHolder) holder;
            String addressText = getAddressText(configuration);

            rowViewHolder.textViewTitle.setText(R.string.bring_me_home_address_title);
            // An empty joined address, where all three parts are null or empty, shows the not-set
            // text instead of a blank value.
            rowViewHolder.textViewValue.setText(addressText.length() != 0 ? addressText : context.getResources().getString(R.string.bring_me_home_address_not_set));
            // Holders are reused, so each bind replaces the row's previous listener.
            rowViewHolder.row.setOnClickListener(new OnClickListener(coordinator) {
                @Override
                public void onViewClick(View v) {
                    showAddressAlertDialog();
                }
            });
        }
        else {
            // Any position other than 0 and POSITION_ADDRESS lands here; with three items that is
            // position 2, the address book row.
            RowViewHolder rowViewHolder = (RowViewHolder) holder;

            rowViewHolder.textViewTitle.setText(R.string.bring_me_home_addressbook_title);
            rowViewHolder.textViewValue.setText(R.string.bring_me_home_addressbook_text);
            rowViewHolder.row.setOnClickListener(new OnClickListener(coordinator) {
                @Override
                public void onViewClick(View v) {
                    requestAddressbookEntry();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // POSITION_ADDRESSBOOK + 1 gives three items: positions 0, 1 and 2.
        return POSITION_ADDRESSBOOK + 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_INFO : TYPE_ROW;
    }

    // region Address

    private void showAddressAlertDialog() {
        // The helper receives the stored configuration, and Save passes the three entered strings
        // on to updateAddress.
        BringMeHomeAlertDialogHelper.showAddressAlertDialog(context, BringMeHomeManager.getInstance().getConfiguration(),
                new BringMeHomeAlertDialogHelper.OnSaveButtonClickListener() {
                    @Override
                    public void onClick(String address, String city, String country) {
                        updateAddress(address, city, country);
                    }
                }, null);
    }

    /**
     * A cancelled pick (or one without a postal address) changes nothing.
     */
    private void requestAddressbookEntry() {
        context.requestAddressbookEntry().continueWith(new Continuation<AddressbookEntry, Void>() {
            @Override
            public Void then(Task<AddressbookEntry> task) throws Exception {
                // getResult is read only when the task was neither cancelled nor faulted;
                // otherwise the stored address stays as it was.
                if (!task.isCancelled() && !task.isFaulted()) {
                    AddressbookEntry entry = task.getResult();
                    // The entry's street goes into the address field, next to city and country.
                    updateAddress(entry.getStreet(), entry.getCity(), entry.getCountry());
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Geocodes the new address and stores the configuration afterwards, valid or not, so that the
     * stored coordinates always belong to the stored text.
     */
    private void updateAddress(String address, String city, String country) {
        final BringMeHomeConfiguration configuration = BringMeHomeManager.getInstance().getConfiguration();
        // The three fields are set before validate is called, so validation sees the new address.
        configuration.setAddress(address);
        configuration.setCity(city);
        configuration.setCountry(country);

        // The continuation never reads the task, so a false or faulted validation still reaches
        // setConfiguration; running on the UI thread lets it touch the views.
        configuration.validate(context).continueWith(new Continuation<Boolean, Void>() {
            @Override
            public Void then(Task<Boolean> task) throws Exception {
                BringMeHomeManager.getInstance().setConfiguration(configuration);
                // Rebinds all three rows, so the status and address texts follow the stored
                // configuration.
                notifyDataSetChanged();
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);
    }

    /**
     * Checks run in order: valid with coordinates, then offline, then a non-empty address, then
     * empty. An address that is not valid while the device is offline therefore shows the offline
     * text, not the not-found text.
     */
    private String getStatusText(BringMeHomeConfiguration configuration) {
        String statusText;
        LatLng location = configuration.getLocation();

        if (configuration.isValid() && location != null) {
            // Latitude and longitude are the format arguments of the valid-status string,
            // formatted with the default locale.
            statusText = String.format(Locale.getDefault(), context.getResources().getString(R.string.bring_me_home_status_valid),
                    location.latitude, location.longitude);
        }
        else if (!ReachabilityMonitor.getInstance().isConnected()) {
            statusText = context.getResources().getString(R.string.bring_me_home_status_offline);
        }
        else if (getAddressText(configuration).length() != 0) {
            statusText = context.getResources().getString(R.string.bring_me_home_status_not_found);
        }
        else {
            statusText = context.getResources().getString(R.string.bring_me_home_status_empty);
        }

        return statusText;
    }

    /**
     * The non-empty parts of the address, one per line.
     */
    private static String getAddressText(BringMeHomeConfiguration configuration) {
        // Null and empty parts are dropped, so no blank lines appear: street "A", city null and
        // country "C" give "A\nC".
        List<String> parts = new ArrayList<>();

        for (String part : new String[] { configuration.getAddress(), configuration.getCity(), configuration.getCountry() }) {
            if (part != null && part.length() != 0) {
                parts.add(part);
            }
        }

        // Joining an empty list returns an empty string, which the callers test with length() !=
        // 0.
        return TextUtils.join("\n", parts);
    }

    // endregion
}
