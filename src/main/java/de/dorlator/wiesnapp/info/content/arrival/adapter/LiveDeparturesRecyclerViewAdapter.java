/*
 * Fetches live departures for one public transport entry and shows them as a header with the last
 * update time, followed by one row per departure. The constructor triggers the first fetch, and
 * refreshDepartures can be called again later; the listener is told when loading starts, fails or
 * finishes. A successful result replaces the stored departure set and redraws the whole list,
 * while a failure keeps the previous set. Until the first success the list is empty, because the
 * item count is zero without a set.
 */
package de.dorlator.wiesnapp.info.content.arrival.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import bolts.Continuation;
import bolts.Task;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.dorlator.wiesnapp.R;
import de.dorlator.wiesnapp.core.helper.DeprecationHelper;
import de.dorlator.wiesnapp.core.models.data.EFADeparture;
import de.dorlator.wiesnapp.core.models.data.EFADepartureSet;
import de.dorlator.wiesnapp.core.models.data.PublicTransport;
import de.dorlator.wiesnapp.infrastructure.EFAManager;
import de.dorlator.wiesnapp.infrastructure.reachability.ReachabilityMonitor;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class LiveDeparturesRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View types for getItemViewType: header at position 0, rows after it.
     */
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_ROW = 2;

    private PublicTransport transport;
    /**
     * Last successful result; null until the first fetch succeeds, which keeps getItemCount at
     * zero.
     */
    private EFADepartureSet departureSet;
    private Context context;
    private OnDeparturesLoadingListener listener;

    /**
     * refreshDepartures does nothing while this is set. A finished fetch, or an offline attempt,
     * clears it again.
     */
    private boolean refreshing;

    public LiveDeparturesRecyclerViewAdapter(Context context, OnDeparturesLoadingListener listener, PublicTransport transport) {
        this.context = context;
        this.listener = listener;
        this.transport = transport;

        refreshDepartures();
    }

    public void refreshDepartures() {
        if (!refreshing) {
            refreshing = true;
            listener.onDeparturesLoadingStarted();

            // Without a connection no fetch is started and failure is reported at once, so the
            // flag is cleared here rather than in a callback.
            if (ReachabilityMonitor.getInstance().isConnected()) {
                // continueWith runs even when the task failed, so the error and null-result checks
                // below decide between finished and failed.
                EFAManager.fetchDeparturesForTransport(transport).continueWith(new Continuation<EFADepartureSet, Object>() {
                    @Override
                    public Object then(Task<EFADepartureSet> task) throws Exception {

                        EFADepartureSet departureSet = task.getResult();
                        Exception exception = task.getError();
                        if (exception == null && departureSet != null) {
                            LiveDeparturesRecyclerViewAdapter.this.departureSet = departureSet;
                            LiveDeparturesRecyclerViewAdapter.this.notifyDataSetChanged();
                            listener.onDeparturesLoadingFinished();
                        } else {
                            listener.onDeparturesLoadingFailed();
                        }

                        // Cleared in both outcomes so a later refresh can start again.
                        refreshing = false;
                        return null;
                    }
                });
            } else {
                listener.onDeparturesLoadingFailed();
                refreshing = false;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Any type other than TYPE_HEADER gets a row holder.
        return viewType == TYPE_HEADER ?
                new LiveDeparturesTitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.arrival_departures_list_header, parent, false)) :
                new LiveDeparturesRowViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.arrival_departures_list_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        if (position == 0) {
            LiveDeparturesTitleViewHolder holder = (LiveDeparturesTitleViewHolder)viewHolder;

            // Formats hour and minute in a fixed GMT+2 zone, independent of the device time zone;
            // a timestamp of 10:30 UTC shows as 12:30.
            SimpleDateFormat df = new SimpleDateFormat("HH:mm", Locale.GERMAN);
            df.setTimeZone(TimeZone.getTimeZone("GMT+2"));
            String timestamp = df.format(departureSet.getTimestamp());

            // The formatted time is inserted into the localized last-updated string resource.
            holder.title.setText(String.format(Locale.getDefault(),
                    context.getResources().getString(R.string.arrival_departures_last_updated),
                    timestamp
            ));

        } else {
            // Position 0 is the header, so positions shift by one; with three departures,
            // positions 1 to 3 map to indices 0 to 2.
            EFADeparture departure = departureSet.getDepartures().get(position - 1);
            LiveDeparturesRowViewHolder holder = (LiveDeparturesRowViewHolder)viewHolder;
            holder.line.setText(departure.getLine());
            holder.line.setBackgroundColor(DeprecationHelper.getColor(context, departure.getLineBackgroundColor()));
            holder.line.setTextColor(DeprecationHelper.getColor(context, departure.getLineTextColor()));
            holder.station.setText(departure.getDestination());
            holder.time.setText(departure.getCountdown());
            // Only the last row shows its spacer: with three departures getItemCount is 4, so
            // position 3 shows it and positions 1 and 2 hide it. It is set on every bind because
            // holders are recycled.
            holder.spacerBottom.setVisibility(position != getItemCount()-1 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // One extra item for the header; five departures give six items, and an empty set still
        // gives one, showing only the header.
        return departureSet != null ? departureSet.getDepartures().size() + 1 : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : TYPE_ROW;
    }

    /**
     * Loading state callbacks; each refresh that is not skipped calls started first and then one
     * of failed or finished.
     */
    public interface OnDeparturesLoadingListener {
        void onDeparturesLoadingStarted();
        void onDeparturesLoadingFailed();
        void onDeparturesLoadingFinished();
    }

    protected class LiveDeparturesTitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.textView) TextView title;

        private LiveDeparturesTitleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    protected class LiveDeparturesRowViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.departures_line) TextView line;
        @BindView(R.id.departures_station) TextView station;
        @BindView(R.id.departures_time) TextView time;
        @BindView(R.id.spacerBottom) View spacerBottom;

        private LiveDeparturesRowViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
