/*
 * Shows each map selection entry as a row with a title and an on/off switch. The list is read from
 * SettingsManager once, in the constructor. Flipping a switch updates that entry, stores the whole
 * list back through SettingsManager and posts a MapSelectionSettingsChangedEventMessage, which
 * MapFragment uses to redraw its markers.
 */
package de.dorlator.wiesnapp.map.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.dorlator.wiesnapp.R;
import de.dorlator.wiesnapp.application.Constants;
import de.dorlator.wiesnapp.core.infrastructure.SettingsManager;
import de.dorlator.wiesnapp.core.models.configuration.MapSelection;
import de.dorlator.wiesnapp.core.models.configuration.MapSelectionMode;
import de.dorlator.wiesnapp.map.bottomsheet.MapSelectionSettingsChangedEventMessage;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MapDisplaySettingsRecyclerViewAdapter extends
        RecyclerView.Adapter<MapDisplaySettingsRecyclerViewAdapter.MapDisplaySettingsViewHolder> {

    /**
     * Its two annotated views are bound by ButterKnife when the holder is created.
     */
    protected class MapDisplaySettingsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.map_display_settings_switch) Switch settingsSwitch;
        @BindView(R.id.map_display_settings_title) TextView title;

        private MapDisplaySettingsViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }

    private List<MapSelection> items;

    public MapDisplaySettingsRecyclerViewAdapter() {
        List<MapSelection> mapSelectionData = SettingsManager.getInstance().getMapSelectionData();

        // When Constants.AFTER_WIESN_ENABLED is false, the first entry with mode AFTER_WIESN is
        // dropped before display. Because this same list is saved on each toggle, the stored list
        // then lacks that entry too.
        if (!Constants.AFTER_WIESN_ENABLED) {
            MapSelection afterWiesn = null;
            for (MapSelection item : mapSelectionData) {
                if (item.getSelectionMode() == MapSelectionMode.AFTER_WIESN) {
                    afterWiesn = item;
                    // Only the first match is taken. The removal waits until after the loop,
                    // because removing inside a for-each loop over a list would throw
                    // ConcurrentModificationException.
                    break;
                }
            }
            if (afterWiesn != null) {
                mapSelectionData.remove(afterWiesn);
            }
        }

        items = mapSelectionData;
    }

    @Override
    public MapDisplaySettingsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.map_bottom_sheet_list_row, parent, false);
        return new MapDisplaySettingsViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final MapDisplaySettingsViewHolder holder, int position) {
        MapSelection item = items.get(position);
        // The title comes from the selection mode, localized with the row's context.
        holder.title.setText(item.getSelectionMode().toLocalizedString(holder.title.getContext()));
        // The switch shows the stored state of the entry at this position.
        holder.settingsSwitch.setChecked(item.isSelected());
        holder.settingsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The position is read when the switch flips rather than captured at bind time, so
                // a holder reused for another row updates the right entry.
                MapSelection item = items.get(holder.getAdapterPosition());
                item.setSelected(isChecked);
                // The full list is saved before the event is posted, so anything reading the
                // settings while handling the event sees the new value.
                SettingsManager.getInstance().setMapSelectionData(items);
                // The event carries this adapter's own list object, and MapFragment re-applies it
                // to its markers.
                EventBus.getDefault().post(new MapSelectionSettingsChangedEventMessage(items));
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
