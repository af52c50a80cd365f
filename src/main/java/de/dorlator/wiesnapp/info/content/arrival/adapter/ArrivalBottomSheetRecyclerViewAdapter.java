/*
 * Lists the public transport options other than taxis in a bottom sheet and opens a live
 * departures screen for the tapped one. The list is filled once in the constructor from the shared
 * data manager, and nothing in this adapter adds to it later, so count and positions stay fixed.
 * Each bound row gets a click listener tied to the shared click coordinator. That listener starts
 * the departures activity with the item's id, using a clip reveal animation from the row on
 * Lollipop and later.
 */
package de.dorlator.wiesnapp.info.content.arrival.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.dorlator.wiesnapp.R;
import de.dorlator.wiesnapp.core.infrastructure.DataManager;
import de.dorlator.wiesnapp.core.models.data.PublicTransport;
import de.dorlator.wiesnapp.core.models.data.PublicTransportType;
import de.dorlator.wiesnapp.generic.OnClickListener;
import de.dorlator.wiesnapp.info.content.arrival.activities.LiveDeparturesActivity;

import java.util.ArrayList;
import java.util.List;

public class ArrivalBottomSheetRecyclerViewAdapter extends RecyclerView.Adapter<ArrivalBottomSheetRecyclerViewAdapter.ArrivalBottomSheetViewHolder> {

    /**
     * Non-taxi entries in data manager order; list index equals adapter position.
     */
    private List<PublicTransport> filteredList = new ArrayList<>();

    private OnClickListener.ClickCoordinator coordinator = OnClickListener.ClickCoordinator.getInstance();

    public ArrivalBottomSheetRecyclerViewAdapter() {
        initializeItems();
    }

    /**
     * Keeps each entry whose type differs from TAXI, so a source of bus, taxi, train yields two
     * rows.
     */
    private void initializeItems() {
        List<PublicTransport> publicTransport = DataManager.getInstance().getPublicTransport();
        for (PublicTransport transport : publicTransport) {
            if (transport.getType() != PublicTransportType.TAXI) {
                filteredList.add(transport);
            }
        }
    }

    @Override
    public ArrivalBottomSheetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.arrival_bottom_sheet_list_row, parent, false);
        return new ArrivalBottomSheetViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ArrivalBottomSheetViewHolder holder, int position) {

        final PublicTransport transport = filteredList.get(position);

        holder.title.setText(transport.getName());
        // The listener captures the final transport and holder, so the id sent is the one bound at
        // this position when the row was last bound.
        holder.row.setOnClickListener(new OnClickListener(coordinator) {
            @Override
            public void onViewClick(View view) {
                Context context = view.getContext();
                Intent intent = new Intent(context, LiveDeparturesActivity.class);
                intent.putExtra("EXTRA_PUBLIC_TRANSPORT_ID", transport.getId());

                // The clip reveal starts at the row's top-left corner (0, 0) and spans its
                // measured width and height, so the new screen grows out of the tapped row; older
                // versions start the activity without options.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // Prepare Activity animation
                    ActivityOptionsCompat activityOptions = ActivityOptionsCompat.makeClipRevealAnimation(holder.row, 0, 0, holder.row.getMeasuredWidth(), holder.row.getMeasuredHeight());
                    context.startActivity(intent, activityOptions.toBundle());
                } else {
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return filteredList.size();
    }

    protected class ArrivalBottomSheetViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.arrival_list_item_row) LinearLayout row;
        @BindView(R.id.arrivalTextView) TextView title;

        private ArrivalBottomSheetViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
