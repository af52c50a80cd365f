/*
 * Turns DataManager's Arrival data into a flat list of view items and renders them with two holder
 * kinds. The constructor builds the list once in a fixed order: S-Bahn, U-Bahn, bus, tram, taxi,
 * then the web item. getItemViewType maps each item's class to a type, and onCreateViewHolder
 * picks a layout from that type. Option and web items share ArrivalRowViewHolder, so binding tells
 * them apart by item class: options get a map intent, the web text gets link detection.
 */
package de.dorlator.wiesnapp.info.content.arrival.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.dorlator.wiesnapp.R;
import de.dorlator.wiesnapp.core.helper.DeprecationHelper;
import de.dorlator.wiesnapp.core.infrastructure.DataManager;
import de.dorlator.wiesnapp.core.models.data.Arrival;
import de.dorlator.wiesnapp.core.models.data.ArrivalOption;
import de.dorlator.wiesnapp.generic.OnClickListener;
import de.dorlator.wiesnapp.info.content.arrival.viewitems.AbstractArrivalViewItem;
import de.dorlator.wiesnapp.info.content.arrival.viewitems.ArrivalOptionViewItem;
import de.dorlator.wiesnapp.info.content.arrival.viewitems.ArrivalTitleViewItem;
import de.dorlator.wiesnapp.info.content.arrival.viewitems.ArrivalWebViewItem;
import de.dorlator.wiesnapp.map.activities.MapActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Arrival list: one title per transport type that has options, followed by its options, and the
 * web text at the end. The items are read once from DataManager at construction. Tapping an option
 * shows its location on the map.
 */
public class ArrivalRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType; they only need to be distinct from each other.
     */
    private static final int TYPE_TITLE = 1;
    private static final int TYPE_OPTION = 2;
    private static final int TYPE_WEB = 3;

    /**
     * Filled only in the constructor and never changed afterwards, so positions and the count stay
     * stable for the adapter's lifetime.
     */
    private List<AbstractArrivalViewItem> items = new ArrayList<>();
    /**
     * This single coordinator instance is handed to every option click listener created in
     * onBindViewHolder.
     */
    private OnClickListener.ClickCoordinator coordinator = OnClickListener.ClickCoordinator.getInstance();

    public ArrivalRecyclerViewAdapter(Context context) {
        initializeViewItems(context);
    }

    private void initializeViewItems(Context context) {
        // Each transport list getter must return a non-null list, since addOptions calls isEmpty()
        // on it.
        Arrival arrival = DataManager.getInstance().getArrival();

        addOptions(context.getResources().getString(R.string.arrival_sbahn), arrival.getSbahn());
        addOptions(context.getResources().getString(R.string.arrival_ubahn), arrival.getUbahn());
        addOptions(context.getResources().getString(R.string.arrival_bus), arrival.getBus());
        addOptions(context.getResources().getString(R.string.arrival_tram), arrival.getTram());
        addOptions(context.getResources().getString(R.string.arrival_taxi), arrival.getTaxi());

        // Appended last and without a condition, so the last position is always the web row, which
        // onBindViewHolder relies on for the spacer.
        items.add(new ArrivalWebViewItem(context.getResources().getString(R.string.arrival_web)));
    }

    /**
     * Adds the title and the options of one transport type; a type without options gets no title.
     */
    private void addOptions(String title, List<ArrivalOption> options) {
        // Example: with two S-Bahn options and no tram options, this adds one title and two rows
        // for S-Bahn and nothing at all for tram.
        if (!options.isEmpty()) {
            items.add(new ArrivalTitleViewItem(title));
            for (ArrivalOption option : options) {
                items.add(new ArrivalOptionViewItem(option));
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        AbstractArrivalViewItem item = items.get(position);
        if (item instanceof ArrivalTitleViewItem) {
            return TYPE_TITLE;
        }
        return item instanceof ArrivalOptionViewItem ? TYPE_OPTION : TYPE_WEB;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Only TYPE_TITLE gets the title layout; both option and web items are inflated from
        // arrival_list_row.
        return viewType == TYPE_TITLE ?
                new ArrivalTitleViewHolder(inflater.inflate(R.layout.arrival_list_title_row, parent, false)) :
                new ArrivalRowViewHolder(inflater.inflate(R.layout.arrival_list_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final AbstractArrivalViewItem item = items.get(position);

        // The holder class follows the view type, so a title holder always gets a title item; it
        // needs only the text, hence the early return.
        if (holder instanceof ArrivalTitleViewHolder) {
            ((ArrivalTitleViewHolder) holder).textView.setText(item.getText());
            return;
        }

        final ArrivalRowViewHolder viewHolder = (ArrivalRowViewHolder) holder;
        viewHolder.textView.setText(item.getText());
        // Both option and web items supply an icon resource id, which DeprecationHelper resolves
        // with the image view's context.
        viewHolder.imageView.setImageDrawable(DeprecationHelper.getDrawable(viewHolder.imageView.getContext(), item.getResourceId()));
        // The spacer shows only under the last row, which is the web text.
        viewHolder.spacerBottom.setVisibility(position == items.size() - 1 ? View.VISIBLE : View.GONE);

        if (item instanceof ArrivalOptionViewItem) {
            final ArrivalOption option = ((ArrivalOptionViewItem) item).getArrivalOption();
            // A fresh listener capturing this option is set on each bind, replacing the one a
            // recycled holder carried.
            viewHolder.row.setOnClickListener(new OnClickListener(coordinator) {
                @Override
                public void onViewClick(View view) {
                    // The option's location is a public transport entry of DataManager.
                    Intent intent = new Intent(view.getContext(), MapActivity.class);
                    // The location id is sent under the string key EXTRA_PUBLIC_TRANSPORT_ID, so
                    // the receiving side has to read that same key.
                    intent.putExtra("EXTRA_PUBLIC_TRANSPORT_ID", option.getLocationId());
                    view.getContext().startActivity(intent);
                }
            });
        } else {
            // The web text holds an address; it is made tappable for the browser.
            Linkify.addLinks(viewHolder.textView, Linkify.WEB_URLS);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holder for title rows; its only view shows a transport type name.
     */
    protected class ArrivalTitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.arrivalTitleTextView) TextView textView;

        private ArrivalTitleViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder shared by option and web rows; row takes the clicks and spacerBottom is shown or
     * hidden per position.
     */
    protected class ArrivalRowViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.row) LinearLayout row;
        @BindView(R.id.arrivalImageView) ImageView imageView;
        @BindView(R.id.arrivalTextView) TextView textView;
        @BindView(R.id.spacerBottom) View spacerBottom;

        private ArrivalRowViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
