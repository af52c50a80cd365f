/*
 * Feeds a list of AfterWiesnEvent items into a parallax RecyclerView, one row per event showing
 * name, category, distance and an image chosen by name. Rows are inflated in
 * onCreateParallaxViewHolder and filled in onBindViewHolder. onBindViewHolder also attaches a
 * click handler that opens AfterWiesnDetailActivity with the event's id, using a shared-image
 * transition on Lollipop and later. The adapter keeps the caller's list itself rather than a copy,
 * so whoever changes that list must notify the adapter, for instance through
 * notifyDataSetChangedAndKeepState.
 */
package de.dorlator.wiesnapp.service.content.afterwiesn.adapter;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import de.dorlator.wiesnapp.R;
import de.dorlator.wiesnapp.core.models.data.AfterWiesnEvent;
import de.dorlator.wiesnapp.generic.OnClickListener;
import de.dorlator.wiesnapp.generic.parallax.ParallaxRecyclerViewAdapter;
import de.dorlator.wiesnapp.generic.parallax.ParallaxRecyclerViewViewHolder;
import de.dorlator.wiesnapp.generic.parallax.ParallaxScaleType;
import de.dorlator.wiesnapp.helper.DistanceHelper;
import de.dorlator.wiesnapp.infrastructure.location.LocationManager;
import de.dorlator.wiesnapp.service.content.afterwiesn.activities.AfterWiesnActivity;
import de.dorlator.wiesnapp.service.content.afterwiesn.activities.AfterWiesnDetailActivity;

import java.util.List;

public class AfterWiesnRecyclerViewAdapter extends ParallaxRecyclerViewAdapter<AfterWiesnRecyclerViewAdapter.AfterWiesnEventViewHolder> {

    /**
     * One coordinator instance from getInstance is handed to every row's click listener.
     */
    private OnClickListener.ClickCoordinator coordinator = OnClickListener.ClickCoordinator.getInstance();

    private AfterWiesnActivity context;
    /**
     * getItemCount and onBindViewHolder read this list directly, so positions always refer to its
     * current contents.
     */
    private List<AfterWiesnEvent> items;

    public AfterWiesnRecyclerViewAdapter(AfterWiesnActivity context, List<AfterWiesnEvent> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * The layout manager state, which includes the scroll position, is saved before the full
     * rebind and restored after it, so the list does not jump. The method is static and works on
     * whatever adapter the given RecyclerView has. It expects both a layout manager and an adapter
     * to be set.
     */
    public static void notifyDataSetChangedAndKeepState(RecyclerView recyclerView) {
        Parcelable recyclerViewState = recyclerView.getLayoutManager().onSaveInstanceState(); //save recyclerview state
        recyclerView.getAdapter().notifyDataSetChanged(); //notify about the data change
        recyclerView.getLayoutManager().onRestoreInstanceState(recyclerViewState); //restore recyclerview state
    }

    @Override
    protected AfterWiesnEventViewHolder onCreateParallaxViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself. The parent is still
        // passed so the row's layout params are resolved against it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.after_wiesn_list_row, parent, false);
        return new AfterWiesnEventViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AfterWiesnEventViewHolder holder, int position) {
        // The parallax base class does its own binding first.
        super.onBindViewHolder(holder, position);
        // The event is final so the click listener below can capture it.
        final AfterWiesnEvent event = items.get(position);

        holder.textViewName.setText(event.getName());
        holder.textViewCategory.setText(event.getTypeName());

        // With location services off, no distance can be computed, so the row shows "---" instead.
        if (LocationManager.getLocationServicesEnabled(context)) {
            double distance = LocationManager.getInstance().distanceFromLatLng(event.getLocation());
            holder.textViewDistance.setText(DistanceHelper.getDistanceString(distance));
        }
        else {
            holder.textViewDistance.setText("---");
        }

        int drawableResourceId = holder.imageView.getResources().getIdentifier(event.getImageName(), "drawable", holder.imageView.getContext().getPackageName());
        holder.imageView.setImageURI(Uri.parse("res:///" + drawableResourceId));

        // A fresh listener is set on every bind, which replaces the one from the event this
        // recycled row showed before.
        holder.row.setOnClickListener(new OnClickListener(coordinator) {
            @Override
            public void onViewClick(View view) {
                Intent intent = new Intent(context, AfterWiesnDetailActivity.class);
                intent.putExtra("EXTRA_AFTER_WIESN_EVENT_ID", event.getId());
                // Scene transitions and getTransitionName exist only from API 21, so older devices
                // start the detail screen without options.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // The cast expects the image's actual scale type to be a ParallaxScaleType.
                    // When it is null, no scale extra is sent.
                    ParallaxScaleType scaleType = (ParallaxScaleType) holder.imageView.getHierarchy().getActualImageScaleType();
                    if (scaleType != null) {
                        intent.putExtra("EXTRA_SCALE_TYPE", scaleType.toBundle());
                    }
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(context, holder.imageView, holder.imageView.getTransitionName());
                    context.startActivity(intent, options.toBundle());
                }
                else {
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds one row's views, bound by ButterKnife. It hands the image and the row container to the
     * parallax base class through the two overrides.
     */
    protected class AfterWiesnEventViewHolder extends ParallaxRecyclerViewViewHolder {

        @BindView(R.id.after_wiesn_list_item_row) LinearLayout row;
        @BindView(R.id.after_wiesn_list_item_name) TextView textViewName;
        @BindView(R.id.after_wiesn_list_item_category) TextView textViewCategory;
        @BindView(R.id.after_wiesn_list_item_distance) TextView textViewDistance;
        @BindView(R.id.after_wiesn_list_item_image_view) SimpleDraweeView imageView;

        /**
         * Only the adapter creates holders, from onCreateParallaxViewHolder.
         */
        private AfterWiesnEventViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        protected SimpleDraweeView getParallaxImageView() {
            return imageView;
        }

        @Override
        protected View getViewHolderContainer() {
            return row;
        }
    }
}
