/*
 * Feeds a RecyclerView with seven fixed rows describing one tent: brewery, landlord, phone, fax,
 * homepage, seats and band. Each row shows a title from string resources over a value from the
 * model. All rows use the same layout, and onBindViewHolder picks the content by position. The
 * homepage row always shows an action icon and reacts to taps, and the phone row does so only when
 * the number can be called; their listeners share one ClickCoordinator.
 */
package de.dorlator.wiesnapp.wiesn.adapter;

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
import de.dorlator.wiesnapp.core.models.data.TentBaseModel;
import de.dorlator.wiesnapp.generic.OnClickListener;

import java.util.Locale;

public class TentDetailRecyclerViewAdapter
        extends RecyclerView.Adapter<TentDetailRecyclerViewAdapter.TentDetailViewHolder> {

    private TentBaseModel tent;
    /**
     * Shared by every click listener this adapter creates.
     */
    private OnClickListener.ClickCoordinator coordinator = OnClickListener.ClickCoordinator.getInstance();

    protected class TentDetailViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.row) LinearLayout row;

        @BindView(R.id.tent_detail_list_item_title) TextView textViewTitle;
        @BindView(R.id.tent_detail_list_item_subtitle) TextView textViewSubtitle;

        @BindView(R.id.imageViewAction) ImageView imageViewAction;

        private TentDetailViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Tints the action icon white once per holder; SRC_ATOP draws the colour only over the
            // icon's own pixels, so its shape is kept.
            imageViewAction.setColorFilter(DeprecationHelper.getColor(imageViewAction.getContext(), android.R.color.white), PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * tent must not be null, because every bound row reads from it; the activity builds this
     * adapter only after a successful lookup.
     */
    public TentDetailRecyclerViewAdapter(TentBaseModel tent) {
        this.tent = tent;
    }

    @Override
    public int getItemCount() {
        // Matches positions 0 to 6 handled in onBindViewHolder, so a new row needs both a higher
        // count and a new branch there.
        return 7;
    }

    @Override
    public TentDetailViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.tent_detail_list_row, viewGroup, false);

        return new TentDetailViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TentDetailViewHolder tentDetailViewHolder, int position) {
        // Holders are recycled, so the icon, listener and clickability are reset first. Otherwise
        // a holder that last showed the homepage row would keep its icon and tap action when
        // rebound to, say, the brewery row. Setting a listener makes the row clickable, and
        // clearing it does not undo that, hence the explicit setClickable(false).
        tentDetailViewHolder.imageViewAction.setVisibility(View.GONE);
        tentDetailViewHolder.row.setOnClickListener(null);
        tentDetailViewHolder.row.setClickable(false);
        final Context context = tentDetailViewHolder.row.getContext();

        if(position == 0) {
            tentDetailViewHolder.textViewTitle.setText(context.getResources().getString(R.string.wiesn_brewery));
            tentDetailViewHolder.textViewSubtitle.setText(tent.getBrewery());
        } else if(position == 1) {
            tentDetailViewHolder.textViewTitle.setText(context.getResources().getString(R.string.wiesn_landlord));
            tentDetailViewHolder.textViewSubtitle.setText(tent.getLandlord());
        } else if(position == 2) {
            tentDetailViewHolder.textViewTitle.setText(context.getResources().getString(R.string.wiesn_phone));
            tentDetailViewHolder.textViewSubtitle.setText(tent.getPhone());
            // When canCallPhoneNumber returns false the row stays plain text with no icon and no
            // tap action.
            if (ExternalAppsHelper.canCallPhoneNumber(context, tent.getPhone())) {
                tentDetailViewHolder.imageViewAction.setVisibility(View.VISIBLE);
                tentDetailViewHolder.row.setOnClickListener(new OnClickListener(coordinator) {
                    @Override
                    public void onViewClick(View v) {
                        // The listener captures the row's context and the adapter's tent, so a tap
                        // uses the values current at click time.
                        ExternalAppsHelper.callPhoneNumber(context, tent.getName(), tent.getPhone());
                    }
                });
            }
        } else if(position == 3) {
            tentDetailViewHolder.textViewTitle.setText(context.getResources().getString(R.string.wiesn_fax));
            tentDetailViewHolder.textViewSubtitle.setText(tent.getFax());
        } else if(position == 4) {
            tentDetailViewHolder.textViewTitle.setText(context.getResources().getString(R.string.wiesn_homepage));
            tentDetailViewHolder.textViewSubtitle.setText(tent.getHomepage().toString().replace("http://", ""));
            tentDetailViewHolder.imageViewAction.setVisibility(View.VISIBLE);
            tentDetailViewHolder.row.setOnClickListener(new OnClickListener(coordinator) {
                @Override
                public void onViewClick(View v) {
                    ExternalAppsHelper.openHomepage(context, tent.getHomepage().toString());
                }
            });
        } else if(position == 5) {
            tentDetailViewHolder.textViewTitle.setText(context.getResources().getString(R.string.wiesn_seats));
            // The text is the inside label, a colon and the inside count, then a slash and the
            // same for outside. For example, counts 6000 and 1000 give "<inside label>: 6000 /
            // <outside label>: 1000".
            String text = String.format(Locale.getDefault(), "%s: %s / %s: %s",
                    context.getResources().getString(R.string.wiesn_seats_inside), tent.getSeatsInside(),
                    context.getResources().getString(R.string.wiesn_seats_outside), tent.getSeatsOutside());
            tentDetailViewHolder.textViewSubtitle.setText(text);
        } else if(position == 6) {
            tentDetailViewHolder.textViewTitle.setText(context.getResources().getString(R.string.wiesn_band));
            tentDetailViewHolder.textViewSubtitle.setText(tent.getBand());
        }
    }
}
