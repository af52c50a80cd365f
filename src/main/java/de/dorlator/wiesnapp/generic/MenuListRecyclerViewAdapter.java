/*
 * Shows a list of MenuListViewItem entries in a RecyclerView in which position 0 is a header and
 * every later position is a clickable row. View types are chosen by position alone,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills title and icon from
 * resource ids and attaches a click handler that either starts the item's Activity with a
 * clip-reveal transition or runs its function. All row listeners share one ClickCoordinator, so a
 * click on any row within 300 ms of the last accepted one is ignored.
 */
package de.dorlator.wiesnapp.generic;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Build;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.dorlator.wiesnapp.R;
import de.dorlator.wiesnapp.core.helper.DeprecationHelper;

import java.util.List;

public class MenuListRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Header or row depends only on the position, not on the item; the clazz and func of the first
     * item are never used.
     */
    final private static int TYPE_HEADER = 1;
    final private static int TYPE_ROW = 2;

    /**
     * The list is kept by reference, so changes made to it elsewhere show up only after the
     * adapter is notified.
     */
    final private List<MenuListViewItem> items;
    /**
     * One coordinator per adapter: every row listener updates and checks the same last-click time.
     */
    final private OnClickListener.ClickCoordinator coordinator;

    public class TitleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.menu_list_item_title)
        TextView textView;

        @BindView(R.id.menu_list_item_image_view)
        ImageView imageView;

        public TitleViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Tints the icon white whatever its own colors; SRC_ATOP keeps the drawable's alpha,
            // so only the icon's shape is painted.
            imageView.setColorFilter(
                    DeprecationHelper.getColor(imageView.getContext(), android.R.color.white),
                    PorterDuff.Mode.SRC_ATOP);
        }
    }

    public class RowViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.menu_list_item_row)
        RelativeLayout row;

        @BindView(R.id.menu_list_item_title)
        TextView textView;

        @BindView(R.id.menu_list_item_image_view)
        ImageView imageView;

        @BindView(R.id.divider)
        View dividerView;

        @BindView(R.id.lastDivider)
        View lastDividerView;

        public RowViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            imageView.setColorFilter(
                    DeprecationHelper.getColor(imageView.getContext(), android.R.color.white),
                    PorterDuff.Mode.SRC_ATOP);

        }
    }

    public MenuListRecyclerViewAdapter(List<MenuListViewItem> items) {
        this.items = items;
        this.coordinator = OnClickListener.ClickCoordinator.getInstance();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than TYPE_HEADER gets the row layout.
        if (viewType == TYPE_HEADER)
        {
            final View view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.menu_list_header, parent, false);
            return new TitleViewHolder(view);
        } else {
            final View view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.menu_list_row, parent, false);
            return new RowViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The casts below rely on getItemViewType using the same position rule, so position 0
        // always holds a TitleViewHolder.
        final MenuListViewItem item = items.get(position);

        if (position == 0) {
            final TitleViewHolder viewHolder = (TitleViewHolder)holder;
            final Context context = viewHolder.imageView.getContext();
            viewHolder.textView.setText(context.getResources().getString(item.getTitleResourceId()));
            viewHolder.imageView.setImageDrawable(DeprecationHelper.getDrawable(viewHolder.imageView.getContext(), item.getIconResourceId()));
        } else {
            final RowViewHolder viewHolder = (RowViewHolder)holder;
            final Context context = viewHolder.imageView.getContext();
            viewHolder.textView.setText(context.getResources().getString(item.getTitleResourceId()));
            viewHolder.imageView.setImageDrawable(DeprecationHelper.getDrawable(viewHolder.imageView.getContext(), item.getIconResourceId()));

            // clazz wins when both are set. With neither set, the listener of the holder's previous
            // item is removed.
            if (item.getClazz() != null) {
                // The listener captures this item and holder; because each bind replaces or clears
                // it, a recycled holder never runs the action of an item it showed before.
                viewHolder.row.setOnClickListener(new OnClickListener(coordinator) {
                    @Override
                    public void onViewClick(View v) {
                        MenuListRecyclerViewAdapter.startActivityFromRow(
                                viewHolder.row,
                                item.getClazz()
                        );
                    }
                });
            } else if (item.getFunc() != null) {
                viewHolder.row.setOnClickListener(new OnClickListener(coordinator) {
                    @Override
                    public void onViewClick(final View v) {
                        item.getFunc().run(viewHolder.row);
                    }
                });
            } else {
                viewHolder.row.setOnClickListener(null);
            }

            // Both dividers are set on every bind because holders are recycled; e.g. with 5 items,
            // position 4 shows lastDivider while positions 1 to 3 show the normal divider.
            if (position == getItemCount() - 1) {
                viewHolder.dividerView.setVisibility(View.INVISIBLE);
                viewHolder.lastDividerView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.dividerView.setVisibility(View.VISIBLE);
                viewHolder.lastDividerView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 4 items the types are HEADER, ROW, ROW, ROW.
        return position == 0 ? TYPE_HEADER : TYPE_ROW;
    }

    /**
     * Starts clazz as an Activity from the row's context; on API 21 and above the transition
     * reveals it from the row's measured bounds, so the row must already have been laid out.
     */
    public static void startActivityFromRow(View row, Class clazz) {
        final Context context = row.getContext();
        final Intent intent = new Intent(context, clazz);

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ActivityOptionsCompat options = ActivityOptionsCompat.makeClipRevealAnimation(
                    row,
                    0,
                    0,
                    row.getMeasuredWidth(),
                    row.getMeasuredHeight());
            context.startActivity(intent, options.toBundle());
        } else {
            context.startActivity(intent);
        }
    }


}
