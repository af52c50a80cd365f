/*
 * Lists phone numbers from the DataManager singleton, sorted by title. Each bound row is made
 * tappable only when the device can place a call to its number. Items are built and sorted once in
 * the constructor. Each bind then sets text, the spacer, the call icon and a click listener that
 * shares one click coordinator across rows.
 */
package de.dorlator.wiesnapp.info.content.phonenumbers.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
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
import de.dorlator.wiesnapp.core.helper.ExternalAppsHelper;
import de.dorlator.wiesnapp.core.infrastructure.DataManager;
import de.dorlator.wiesnapp.core.models.data.PhoneNumber;
import de.dorlator.wiesnapp.generic.OnClickListener;
import de.dorlator.wiesnapp.info.content.phonenumbers.viewitems.PhoneNumbersViewItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PhoneNumbersRecyclerViewAdapter extends RecyclerView.Adapter<PhoneNumbersRecyclerViewAdapter.PhoneNumberViewHolder> {

    private List<PhoneNumbersViewItem> items = new ArrayList<>();
    /**
     * One coordinator instance shared by every row listener, obtained from its singleton.
     */
    private OnClickListener.ClickCoordinator coordinator = OnClickListener.ClickCoordinator.getInstance();

    public PhoneNumbersRecyclerViewAdapter() {
        // A null list would make the loop throw a NullPointerException.
        List<PhoneNumber> numbers = DataManager.getInstance().getPhoneNumbers();
        for (PhoneNumber number : numbers) {
            items.add(new PhoneNumbersViewItem(number));
        }

        // String.compareTo is case-sensitive and compares UTF-16 code units, so "Zoo" sorts before
        // "apple". A null title throws during sorting.
        Collections.sort(items, new Comparator<PhoneNumbersViewItem>() {
            @Override
            public int compare(PhoneNumbersViewItem lhs, PhoneNumbersViewItem rhs) {
                return lhs.getTitle().compareTo(rhs.getTitle());
            }
        });
    }

    @Override
    public PhoneNumberViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Context context = viewGroup.getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.phone_numbers_list_row, viewGroup, false);
        return new PhoneNumberViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PhoneNumberViewHolder viewHolder, int position) {
        // Final so the click listener created below can capture it.
        final PhoneNumbersViewItem viewItem = items.get(position);

        viewHolder.textViewTitle.setText(viewItem.getTitle());
        viewHolder.textViewNumber.setText(viewItem.getNumber());
        // Only the last position shows the spacer; GONE resets recycled holders that were last
        // before.
        viewHolder.spacerBottom.setVisibility(position == items.size() - 1 ? View.VISIBLE : View.GONE);

        final Context context = viewHolder.row.getContext();
        // Checked on every bind, because a recycled row may move from a callable number to one
        // that is not.
        if (ExternalAppsHelper.canCallPhoneNumber(context, viewItem.getNumber())) {
            viewHolder.imageViewAction.setVisibility(View.VISIBLE);
            // A new listener is set on each bind so the tap dials this row's number, not the
            // number from a previous bind.
            viewHolder.row.setOnClickListener(new OnClickListener(coordinator) {
                @Override
                public void onViewClick(View view) {
                    // Uses the row's context captured at bind time.
                    ExternalAppsHelper.callPhoneNumber(context, viewItem.getTitle(), viewItem.getNumber());
                }
            });
        } else {
            viewHolder.imageViewAction.setVisibility(View.GONE);
            // Removing the listener stops a recycled row from calling the number it showed before.
            viewHolder.row.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds a row's views; the generated binding fills the annotated fields.
     */
    protected class PhoneNumberViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.row)
        LinearLayout row;

        @BindView(R.id.phone_numbers_list_item_text_view_title)
        TextView textViewTitle;

        @BindView(R.id.phone_numbers_list_item_text_view_number)
        TextView textViewNumber;

        @BindView(R.id.imageViewAction)
        ImageView imageViewAction;

        @BindView(R.id.spacerBottom)
        View spacerBottom;

        private PhoneNumberViewHolder(View view) {
            super(view);

            ButterKnife.bind(this, view);
            // The tint is applied once at creation; SRC_ATOP turns the icon white and keeps its
            // transparency.
            imageViewAction.setColorFilter(DeprecationHelper.getColor(imageViewAction.getContext(), android.R.color.white), PorterDuff.Mode.SRC_ATOP);
        }
    }
}
