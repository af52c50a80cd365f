/*
 * Turns the stored barometer days into rows of a RecyclerView. The constructor wraps each day in a
 * view item, and every bind fills a recycled row from that item: its title, a drawing of its rush
 * and a bottom spacer. Days added to or removed from DataManager later do not reach an adapter
 * that already exists.
 */
package de.dorlator.wiesnapp.info.content.barometer.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.dorlator.wiesnapp.R;
import de.dorlator.wiesnapp.core.infrastructure.DataManager;
import de.dorlator.wiesnapp.core.models.data.BarometerDay;
import de.dorlator.wiesnapp.info.content.barometer.viewitems.BarometerViewItem;
import de.dorlator.wiesnapp.info.content.barometer.widgets.BarometerDrawable;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per barometer day: the day as title and its rush of visitors drawn by a
 * BarometerDrawable. The items are read once from DataManager at construction.
 */
public class BarometerRecyclerViewAdapter extends RecyclerView.Adapter<BarometerRecyclerViewAdapter.BarometerViewHolder> {

    private List<BarometerViewItem> items = new ArrayList<>();

    public BarometerRecyclerViewAdapter() {
        // An empty list leaves items empty, so getItemCount returns 0 and the list shows no rows.
        List<BarometerDay> days = DataManager.getInstance().getBarometer();
        for (BarometerDay day : days) {
            items.add(new BarometerViewItem(day));
        }
    }

    @Override
    public BarometerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.barometer_list_row, parent, false);
        return new BarometerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BarometerViewHolder viewHolder, int position) {
        BarometerViewItem viewItem = items.get(position);

        viewHolder.titleTextView.setText(viewItem.getTitle());
        // Each bind sets a new drawable, so a reused row never keeps the rush of the day it showed
        // before.
        viewHolder.barometerView.setBackground(new BarometerDrawable(viewHolder.barometerView.getContext(), viewItem.getRush()));
        // Only the last row shows the spacer; with 3 items, position 2 shows it and positions 0
        // and 1 hide it. Hiding must be explicit because rows are recycled.
        viewHolder.spacerBottom.setVisibility(position == items.size() - 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    protected class BarometerViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.barometerTitle)
        TextView titleTextView;

        @BindView(R.id.barometerView)
        View barometerView;

        @BindView(R.id.spacerBottom)
        View spacerBottom;

        private BarometerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
