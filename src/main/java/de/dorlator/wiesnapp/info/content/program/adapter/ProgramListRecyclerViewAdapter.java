/*
 * Shows the program entries from DataManager as a RecyclerView list, one ProgramViewItem per
 * entry. Every row uses the same layout and ProgramViewHolder. Binding fills in the day of month,
 * weekday, date title and text. Binding also sets a row click that opens a calendar edit screen,
 * prefilled with the entry's text and times. The item list is built once in the constructor, so
 * later changes to DataManager's program show up only in a new adapter.
 */
package de.dorlator.wiesnapp.info.content.program.adapter;

import android.content.Context;
import android.content.Intent;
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
import de.dorlator.wiesnapp.core.models.data.Program;
import de.dorlator.wiesnapp.generic.OnClickListener;
import de.dorlator.wiesnapp.info.content.program.viewitems.ProgramViewItem;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.time.DateUtils;

public class ProgramListRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ProgramViewItem> items;
    /**
     * The same coordinator instance is handed to the click listener of every row.
     */
    private OnClickListener.ClickCoordinator coordinator = OnClickListener.ClickCoordinator.getInstance();
    

    public ProgramListRecyclerViewAdapter() {
        initializeViewItems();
    }

    /**
     * Copies the current program list into view items in the same order; an empty program list
     * gives an adapter with zero rows.
     */
    private void initializeViewItems() {
        List<Program> programs = DataManager.getInstance().getProgram();
        List<ProgramViewItem> viewItems = new ArrayList<>();

        for(Program program : programs) {
            ProgramViewItem item = new ProgramViewItem(program);
            viewItems.add(item);
        }
        items = viewItems;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView itself adds the row to the parent.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.program_row, parent, false);
        return new ProgramViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns ProgramViewHolder.
        final ProgramViewHolder viewHolder = (ProgramViewHolder) holder;
        final ProgramViewItem item = items.get(position);
        // The row's context is kept for the click listener, which needs it to start the calendar
        // activity.
        final Context context  = viewHolder.row.getContext();
        
        viewHolder.monthTextView.setText(item.getDayOfMonth());
        viewHolder.weekDayTextView.setText(item.getWeekday());
        viewHolder.programTitleTextView.setText(item.getTitle());
        viewHolder.programTextView.setText(item.getText());

        // Open the calendar to add this program entry as an event
        OnClickListener clickListener = new OnClickListener(coordinator) {
            @Override
            public void onViewClick(View v) {
                Intent intent = new Intent(Intent.ACTION_EDIT);

                // The event MIME type together with ACTION_EDIT asks a calendar app for a
                // new-event screen; the times are passed as epoch milliseconds.
                intent.setType("vnd.android.cursor.item/event");
                intent.putExtra("title", item.getText());
                intent.putExtra("beginTime", item.getProgram().getDate().getTime());
                // The stored end is used only when it exists and differs from the start. Otherwise
                // the event lasts one hour, so a start of 18:00 with no end, or with an end of
                // 18:00, gives 19:00.
                if (item.getProgram().getEndDate() != null && ! item.getProgram().getDate().equals(item.getProgram().getEndDate()))
                    intent.putExtra("endTime", item.getProgram().getEndDate().getTime());
                else
                    intent.putExtra("endTime", DateUtils.addHours(item.getProgram().getDate(), 1).getTime());

                context.startActivity(intent);
            }
        };

        // A new listener is set on each bind because holders are recycled, so an old listener
        // would open the wrong entry.
        viewHolder.row.setOnClickListener(clickListener);

        // Display spacer at the bottom if this is the last info
        viewHolder.spacerBottom.setVisibility(position == items.size() - 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        // The count comes from the list built at construction, not from DataManager.
        return items.size();
    }

    protected class ProgramViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.row) LinearLayout row;
        @BindView(R.id.programTitle) TextView programTitleTextView;
        @BindView(R.id.programTextView) TextView programTextView;
        @BindView(R.id.weekDayTextView) TextView weekDayTextView;
        @BindView(R.id.monthTextView) TextView monthTextView;
        @BindView(R.id.spacerBottom) View spacerBottom;

        private ProgramViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
