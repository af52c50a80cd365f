package de.dorlator.wiesnapp.map.bottomsheet;

import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import de.dorlator.wiesnapp.R;
import de.dorlator.wiesnapp.map.adapter.MapDisplaySettingsRecyclerViewAdapter;

/**
 * Bottom sheet of the map's categories: one switch per map selection mode. The adapter stores
 * every toggle through SettingsManager and posts it as MapSelectionSettingsChangedEventMessage,
 * which the map fragment applies.
 */
public class MapBottomSheetDialogFragment extends BottomSheetDialogFragment {

    @BindView(R.id.map_bottom_sheet_recycler_view) RecyclerView recyclerView;

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.map_bottom_sheet, container, false);
        unbinder = ButterKnife.bind(this, view);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter reads the stored selection when it is made, so the sheet always opens on it.
        recyclerView.setAdapter(new MapDisplaySettingsRecyclerViewAdapter());

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
