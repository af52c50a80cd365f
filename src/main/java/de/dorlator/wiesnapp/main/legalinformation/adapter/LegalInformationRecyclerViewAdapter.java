/*
 * Shows the given legal information items as rows, each filled with the item's title and text. The
 * list comes from the constructor, and the adapter neither copies nor changes it. Each row view is
 * inflated once per holder and then bound by position.
 */
package de.dorlator.wiesnapp.main.legalinformation.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.dorlator.wiesnapp.R;
import de.dorlator.wiesnapp.main.legalinformation.viewitems.LegalInformationViewItem;

import java.util.List;

/**
 * Lists the legal information items, one row with title and text each, in the given order.
 */
public class LegalInformationRecyclerViewAdapter extends
        RecyclerView.Adapter<LegalInformationRecyclerViewAdapter.LegalInformationViewHolder> {

    /**
     * The caller's list itself; the row count and contents follow it.
     */
    private List<LegalInformationViewItem> items;

    public LegalInformationRecyclerViewAdapter(List<LegalInformationViewItem> items) {
        this.items = items;
    }

    @Override
    public LegalInformationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the list itself; passing
        // parent still applies its layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.legal_information_list_row, parent, false);
        return new LegalInformationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LegalInformationViewHolder holder, int position) {
        // position runs from 0 to getItemCount() - 1, so the lookup stays in range.
        LegalInformationViewItem viewItem = items.get(position);
        holder.title.setText(viewItem.getTitle());
        holder.text.setText(viewItem.getText());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    protected class LegalInformationViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.legal_information_list_item_title)
        TextView title;

        @BindView(R.id.legal_information_list_item_text)
        TextView text;

        private LegalInformationViewHolder(View itemView) {
            super(itemView);
            // Sets title and text from the row; both views must exist in
            // legal_information_list_row.
            ButterKnife.bind(this, itemView);
        }
    }
}
