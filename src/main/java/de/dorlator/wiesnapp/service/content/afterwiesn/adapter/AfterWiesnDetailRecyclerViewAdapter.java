/*
 * Feeds a fixed list of eight detail rows for one after-Wiesn event into a RecyclerView. Positions
 * 0 to 7 map to type, music, weekly opening times, address, phone, email, homepage and Facebook.
 * The constructor fetches the event's opening-time metadata once, and onBindViewHolder fills the
 * title and subtitle for each position. Action rows show a tinted icon and, when tapped, start an
 * external app through the shared click coordinator. Every bind first resets the icon and click
 * state, because holders are recycled between positions.
 */
package de.dorlator.wiesnapp.service.content.afterwiesn.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TabStopSpan;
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
import de.dorlator.wiesnapp.core.models.data.AfterWiesnEvent;
import de.dorlator.wiesnapp.core.models.data.AfterWiesnEventMetaData;
import de.dorlator.wiesnapp.core.models.data.AfterWiesnOpeningDay;
import de.dorlator.wiesnapp.generic.OnClickListener;
import de.dorlator.wiesnapp.infrastructure.AfterWiesnManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AfterWiesnDetailRecyclerViewAdapter extends RecyclerView.Adapter<AfterWiesnDetailRecyclerViewAdapter.AfterWiesnEventDetailViewHolder> {

    /**
     * Used for string resources while binding and for the closed label in the opening times.
     */
    private Context context;

    private AfterWiesnEvent event;

    /**
     * Opening-time metadata looked up once at construction; when it is null, the opening-times row
     * shows an empty subtitle.
     */
    private AfterWiesnEventMetaData metaData;

    /**
     * Single shared coordinator handed to every row listener.
     */
    private OnClickListener.ClickCoordinator coordinator = OnClickListener.ClickCoordinator.getInstance();

    /**
     * The event is dereferenced in every bind, so it must not be null.
     */
    public AfterWiesnDetailRecyclerViewAdapter(Context context, AfterWiesnEvent event) {
        this.context = context;
        this.event = event;

        metaData = AfterWiesnManager.getInstance().getAfterWiesnMetaDataForEvent(event);
    }

    @Override
    public AfterWiesnEventDetailViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.after_wiesn_detail_list_row, viewGroup, false);
        return new AfterWiesnEventDetailViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AfterWiesnEventDetailViewHolder viewHolder, int position) {

        // Reset first, because a recycled holder may still carry the icon and listener of an
        // action row such as phone or email.
        viewHolder.imageViewAction.setVisibility(View.GONE);
        viewHolder.row.setOnClickListener(null);
        // setOnClickListener marks the view clickable even when passed null, so clickability is
        // switched off explicitly afterwards.
        viewHolder.row.setClickable(false);

        if (position == 0) {
            viewHolder.textViewTitle.setText(context.getResources().getString(R.string.after_wiesn_type));
            viewHolder.textViewSubtitle.setText(event.getTypeName());
        } else if (position == 1) {
            viewHolder.textViewTitle.setText(context.getResources().getString(R.string.after_wiesn_music));
            viewHolder.textViewSubtitle.setText(event.getMusic());
        } else if (position == 2) {
            // Seven lines, Monday to Sunday, each one being the day name, a tab, and then either
            // the day's times or the closed label.
            List<String> openingTimes = new ArrayList<>();

            if (metaData != null) {
                openingTimes.add(getOpeningTimesStringForDay(metaData.getOpeningTimes().getMonday(), context.getResources().getString(R.string.generic_monday)));
                openingTimes.add(getOpeningTimesStringForDay(metaData.getOpeningTimes().getTuesday(), context.getResources().getString(R.string.generic_tuesday)));
                openingTimes.add(getOpeningTimesStringForDay(metaData.getOpeningTimes().getWednesday(), context.getResources().getString(R.string.generic_wednesday)));
                openingTimes.add(getOpeningTimesStringForDay(metaData.getOpeningTimes().getThursday(), context.getResources().getString(R.string.generic_thursday)));
                openingTimes.add(getOpeningTimesStringForDay(metaData.getOpeningTimes().getFriday(), context.getResources().getString(R.string.generic_friday)));
                openingTimes.add(getOpeningTimesStringForDay(metaData.getOpeningTimes().getSaturday(), context.getResources().getString(R.string.generic_saturday)));
                openingTimes.add(getOpeningTimesStringForDay(metaData.getOpeningTimes().getSunday(), context.getResources().getString(R.string.generic_sunday)));
            }

            viewHolder.textViewTitle.setText(context.getResources().getString(R.string.after_wiesn_opening_times));

            // Joining with newlines and spanning one tab stop over the whole text lines the times
            // up in a single column.
            SpannableStringBuilder str = new SpannableStringBuilder(TextUtils.join("\n", openingTimes));
            // The tab stop sits at 140 dp, e.g. density 2.0 gives 280 px.
            final float density = viewHolder.textViewSubtitle.getContext().getResources().getDisplayMetrics().density;
            str.setSpan(new TabStopSpan.Standard((int) (140 * density)), 0, str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // BufferType.SPANNABLE keeps the tab-stop span on the displayed text.
            viewHolder.textViewSubtitle.setText(str, TextView.BufferType.SPANNABLE);
        } else if (position == 3) {
            viewHolder.textViewTitle.setText(context.getResources().getString(R.string.after_wiesn_address));
            // The street goes on the first line; zip and place, separated by a space, go on the
            // second.
            viewHolder.textViewSubtitle.setText(String.format(Locale.getDefault(), "%s\n%s %s", event.getAddress().getStreet(), event.getAddress().getZip(), event.getAddress().getPlace()));
        } else if (position == 4) {
            viewHolder.textViewTitle.setText(context.getResources().getString(R.string.after_wiesn_phone));
            viewHolder.textViewSubtitle.setText(event.getPhone());

            // This local context shadows the field and comes from the row's own view; the listener
            // below captures it.
            final Context context = viewHolder.imageViewAction.getContext();
            // The icon and tap action appear only when the helper reports that the number can be
            // called; otherwise the reset above leaves a plain row.
            if (ExternalAppsHelper.canCallPhoneNumber(context, event.getPhone())) {
                viewHolder.imageViewAction.setVisibility(View.VISIBLE);

                viewHolder.row.setOnClickListener(new OnClickListener(coordinator) {
                    @Override
                    public void onViewClick(View view) {
                        ExternalAppsHelper.callPhoneNumber(context, event.getName(), event.getPhone());
                    }
                });
            }
        } else if (position == 5) {
            viewHolder.textViewTitle.setText(context.getResources().getString(R.string.after_wiesn_email));
            viewHolder.textViewSubtitle.setText(event.getEmail());

            final Context context = viewHolder.imageViewAction.getContext();
            // The email, homepage and Facebook rows show the icon and tap action without any
            // capability check.
            viewHolder.imageViewAction.setVisibility(View.VISIBLE);

            viewHolder.row.setOnClickListener(new OnClickListener(coordinator) {
                @Override
                public void onViewClick(View view) {
                    ExternalAppsHelper.openEmailComposer(context, event.getEmail(), null, null);
                }
            });
        } else if (position == 6) {
            viewHolder.textViewTitle.setText(context.getResources().getString(R.string.after_wiesn_homepage));
            viewHolder.textViewSubtitle.setText(event.getHomepage().toString().replace("http://", ""));

            final Context context = viewHolder.imageViewAction.getContext();
            viewHolder.imageViewAction.setVisibility(View.VISIBLE);

            viewHolder.row.setOnClickListener(new OnClickListener(coordinator) {
                @Override
                public void onViewClick(View view) {
                    ExternalAppsHelper.openHomepage(context, event.getHomepage().toString());
                }
            });
        } else if (position == 7) {
            viewHolder.textViewTitle.setText(context.getResources().getString(R.string.after_wiesn_facebook));
            // Shows the page name as fb.com/<name>, while a tap passes both the id and the name to
            // the helper.
            viewHolder.textViewSubtitle.setText(String.format(Locale.getDefault(), "fb.com/%s", event.getFacebookName()));

            final Context context = viewHolder.imageViewAction.getContext();
            viewHolder.imageViewAction.setVisibility(View.VISIBLE);

            viewHolder.row.setOnClickListener(new OnClickListener(coordinator) {
                @Override
                public void onViewClick(View view) {
                    ExternalAppsHelper.openFacebookPage(context, event.getFacebookId(), event.getFacebookName());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Must match the eight position branches in onBindViewHolder; adding a row means changing
        // both.
        return 8;
    }

    /**
     * Builds one line as day, tab, value: the day's string representation, or the closed label
     * when the day is null. For example, "Monday" with a null day gives "Monday\t" followed by the
     * closed label.
     */
    private String getOpeningTimesStringForDay(AfterWiesnOpeningDay openingDay, String day) {
        if (openingDay != null) {
            return String.format(Locale.getDefault(), "%s\t%s", day, openingDay.getStringRepresentation());
        }
        return String.format(Locale.getDefault(), "%s\t%s", day, context.getResources().getString(R.string.after_wiesn_closed));
    }

    /**
     * Holds the four views of one row, which are bound by the generated ViewBinding class.
     */
    protected class AfterWiesnEventDetailViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.row)
        LinearLayout row;

        @BindView(R.id.after_wiesn_detail_list_item_title)
        TextView textViewTitle;

        @BindView(R.id.after_wiesn_detail_list_item_subtitle)
        TextView textViewSubtitle;

        @BindView(R.id.imageViewAction)
        ImageView imageViewAction;

        protected AfterWiesnEventDetailViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // SRC_ATOP keeps the icon's shape from its alpha while painting it white; this is set
            // once per holder because the tint never changes.
            imageViewAction.setColorFilter(DeprecationHelper.getColor(imageViewAction.getContext(), android.R.color.white), PorterDuff.Mode.SRC_ATOP);
        }
    }
}
