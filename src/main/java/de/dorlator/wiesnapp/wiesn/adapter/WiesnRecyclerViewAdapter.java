/*
 * Feeds a RecyclerView with a mixed list of tents, small tents and attractions that share
 * LocationBaseModel. getItemViewType picks a layout id for each item, onCreateParallaxViewHolder
 * inflates that layout into the matching holder, and onBindViewHolder fills the name, distance and
 * per-kind details and attaches a click that opens tent details or the map. The list is held by
 * reference, so sortDataSet reorders the caller's list in place. notifyDataSetChangedAndKeepState
 * then redraws it without losing the scroll position.
 */
package de.dorlator.wiesnapp.wiesn.adapter;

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
import de.dorlator.wiesnapp.core.models.data.Attraction;
import de.dorlator.wiesnapp.core.models.data.AttractionType;
import de.dorlator.wiesnapp.core.models.data.LocationBaseModel;
import de.dorlator.wiesnapp.core.models.data.SmallTent;
import de.dorlator.wiesnapp.core.models.data.Tent;
import de.dorlator.wiesnapp.core.models.data.TentBaseModel;
import de.dorlator.wiesnapp.generic.OnClickListener;
import de.dorlator.wiesnapp.generic.parallax.ParallaxRecyclerViewAdapter;
import de.dorlator.wiesnapp.generic.parallax.ParallaxRecyclerViewViewHolder;
import de.dorlator.wiesnapp.generic.parallax.ParallaxScaleType;
import de.dorlator.wiesnapp.helper.DistanceHelper;
import de.dorlator.wiesnapp.infrastructure.location.LocationManager;
import de.dorlator.wiesnapp.main.MainActivity;
import de.dorlator.wiesnapp.map.activities.MapActivity;
import de.dorlator.wiesnapp.wiesn.activities.TentDetailsActivity;

import java.text.NumberFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

public class WiesnRecyclerViewAdapter extends ParallaxRecyclerViewAdapter {
    /**
     * Not copied, so sorting here and changes made by the caller act on the same list.
     */
    private List<? extends LocationBaseModel> items;
    private MainActivity context;
    /**
     * One shared coordinator instance is handed to every row's click listener.
     */
    private OnClickListener.ClickCoordinator coordinator;

    public WiesnRecyclerViewAdapter(MainActivity context, List<? extends LocationBaseModel> items) {
        this.coordinator = OnClickListener.ClickCoordinator.getInstance();
        this.context = context;
        this.items = items;
    }

    /**
     * Saves the layout manager state before the full rebind and restores it afterwards, so the
     * scroll position survives. The RecyclerView must already have a layout manager and an
     * adapter.
     */
    public static void notifyDataSetChangedAndKeepState(RecyclerView recyclerView) {
        Parcelable recyclerViewState = recyclerView.getLayoutManager().onSaveInstanceState();
        recyclerView.getAdapter().notifyDataSetChanged();
        recyclerView.getLayoutManager().onRestoreInstanceState(recyclerViewState);
    }

    public void sortDataSet(final boolean alphabetical) {
        Collections.sort(items, new Comparator<LocationBaseModel>() {
            @Override
            public int compare(LocationBaseModel lhs, LocationBaseModel rhs) {
                // Distance mode truncates the difference to int: 120.7 and 80.2 give 40, so lhs
                // sorts after rhs, while items less than 1 apart compare equal. Name mode uses
                // case-sensitive String.compareTo.
                return alphabetical ? lhs.getName().compareTo(rhs.getName()) : (int) (LocationManager.getInstance().distanceFromLatLng(lhs.getLocation()) - LocationManager.getInstance().distanceFromLatLng(rhs.getLocation()));
            }
        });
    }

    @Override
    protected ParallaxRecyclerViewViewHolder onCreateParallaxViewHolder(ViewGroup parent, int viewType) {
        ParallaxRecyclerViewViewHolder vh;
        View v;

        // viewType is the layout resource id returned by getItemViewType; any other value gets the
        // attraction layout.
        if (viewType == R.layout.wiesn_tab_tents_list_row) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.wiesn_tab_tents_list_row, parent, false);
            vh = new TentViewHolder(v);
        } else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.wiesn_tab_attraction_list_row, parent, false);
            vh = new AttractionViewHolder(v);
        }

        return vh;
    }

    @Override
    public int getItemViewType(int position) {
        LocationBaseModel item = getItem(position);
        // Only Tent and SmallTent get the tent row with image; every other model uses the
        // attraction row.
        return ((item instanceof Tent) || (item instanceof SmallTent)) ? R.layout.wiesn_tab_tents_list_row : R.layout.wiesn_tab_attraction_list_row;
    }

    @Override
    public void onBindViewHolder(ParallaxRecyclerViewViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        LocationBaseModel model = items.get(position);

        // The model and the holder must both match this branch; otherwise no fields are set here.
        if ((model instanceof TentBaseModel) && (holder instanceof TentViewHolder)) {
            final TentBaseModel tent = (TentBaseModel) model;
            final TentViewHolder tentHolder = (TentViewHolder) holder;
            // Digits and symbol placement follow the device locale, but the currency is always
            // euro, so 11.8 in a German locale shows as "11,80 €".
            NumberFormat nf = NumberFormat.getCurrencyInstance(Locale.getDefault());
            nf.setCurrency(Currency.getInstance("EUR"));
            tentHolder.textViewName.setText(tent.getName());
            tentHolder.textViewBrewery.setText(tent.getBrewery() + " | " + nf.format(tent.getBeerPrice()));
            // With location services off, "---" is shown instead of a computed distance.
            if (LocationManager.getLocationServicesEnabled(context)) {
                double distance = LocationManager.getInstance().distanceFromLatLng(tent.getLocation());
                tentHolder.textViewDistance.setText(DistanceHelper.getDistanceString(distance));
            } else {
                tentHolder.textViewDistance.setText("---");
            }
            int id = tentHolder.imageView.getResources().getIdentifier(tent.getImageName(), "drawable", tentHolder.imageView.getContext().getPackageName());
            tentHolder.imageView.setImageURI(Uri.parse("res:///" + id));
            tentHolder.row.setOnClickListener(new OnClickListener(coordinator) {
                @Override
                public void onViewClick(View v) {
                    Intent intent = new Intent(context, TentDetailsActivity.class);
                    // The extra key records which of the two tent kinds the id belongs to.
                    if (tent instanceof Tent) {
                        intent.putExtra("EXTRA_TENT_ID", tent.getId());
                    } else if (tent instanceof SmallTent) {
                        intent.putExtra("EXTRA_SMALL_TENT_ID", tent.getId());
                    }

                    // Scene transitions need Lollipop; older versions start the details screen
                    // without an animation.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // The cast assumes the drawee's scale type is a ParallaxScaleType. It is
                        // passed as a bundle only when one is set.
                        ParallaxScaleType scaleType = (ParallaxScaleType) tentHolder.imageView.getHierarchy().getActualImageScaleType();
                        if (scaleType != null) {
                            intent.putExtra("EXTRA_SCALE_TYPE", scaleType.toBundle());
                        }

                        // Shared element transition of the tent image into the details screen
                        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(context, tentHolder.imageView, tentHolder.imageView.getTransitionName());
                        context.startActivity(intent, options.toBundle());
                    } else {
                        context.startActivity(intent);
                    }
                }
            });
        } else if ((model instanceof Attraction) && holder instanceof AttractionViewHolder) {
            final Attraction attraction = (Attraction) model;
            final AttractionViewHolder attractionholder = (AttractionViewHolder) holder;
            attractionholder.textViewName.setText(attraction.getName());
            if (LocationManager.getLocationServicesEnabled(context)) {
                double distance = LocationManager.getInstance().distanceFromLatLng(attraction.getLocation());
                attractionholder.textViewDistance.setText(DistanceHelper.getDistanceString(distance));
            } else {
                attractionholder.textViewDistance.setText("---");
            }

            attractionholder.row.setOnClickListener(new OnClickListener(coordinator) {
                @Override
                public void onViewClick(View v) {
                    // Tapping an attraction opens the map with that attraction's id instead of a
                    // details screen.
                    Intent intent = new Intent(context, MapActivity.class);
                    intent.putExtra("EXTRA_ATTRACTION_ID", attraction.getId());
                    context.startActivity(intent);
                }
            });
            // Both badges are set to visible or gone on every bind, so a recycled row never keeps
            // the previous item's badge.
            attractionholder.oideWiesn.setVisibility(attraction.isOideWiesn() ? View.VISIBLE : View.GONE);
            attractionholder.familyAttraction.setVisibility(attraction.getType() == AttractionType.FAMILY ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Same lookup as items.get, used by getItemViewType; a position outside the list throws.
     */
    private LocationBaseModel getItem(int position) {
        return items.get(position);
    }

    /**
     * Holds the tent row views. ButterKnife fills the fields in the constructor, and the tent
     * picture serves as the parallax image.
     */
    protected class TentViewHolder extends ParallaxRecyclerViewViewHolder {
        @BindView(R.id.wiesn_list_item_row)
        LinearLayout row;
        @BindView(R.id.wiesn_list_item_name)
        TextView textViewName;
        @BindView(R.id.wiesn_list_item_brewery)
        TextView textViewBrewery;
        @BindView(R.id.wiesn_list_item_distance)
        TextView textViewDistance;
        @BindView(R.id.wiesn_list_item_image_view)
        SimpleDraweeView imageView;

        private TentViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        @Override
        protected View getViewHolderContainer() {
            return row;
        }

        @Override
        protected SimpleDraweeView getParallaxImageView() {
            return imageView;
        }
    }

    /**
     * Holds the attraction row views, including the two badge containers that are toggled per
     * item.
     */
    protected class AttractionViewHolder extends ParallaxRecyclerViewViewHolder {
        @BindView(R.id.attraction_list_item_row)
        LinearLayout row;
        @BindView(R.id.attraction_list_item_name)
        TextView textViewName;
        @BindView(R.id.attraction_list_item_distance)
        TextView textViewDistance;
        @BindView(R.id.attraction_list_item_oide_wiesn)
        LinearLayout oideWiesn;
        @BindView(R.id.attraction_list_item_family_attraction)
        LinearLayout familyAttraction;

        private AttractionViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }

        @Override
        protected View getViewHolderContainer() {
            return row;
        }

        /**
         * Attraction rows have no picture, so no parallax image is supplied.
         */
        @Override
        protected SimpleDraweeView getParallaxImageView() {
            return null;
        }
    }
}
