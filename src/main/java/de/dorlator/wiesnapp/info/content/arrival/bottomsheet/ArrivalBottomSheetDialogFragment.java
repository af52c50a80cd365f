/*
 * Shows the station list inside a bottom sheet. onCreateView inflates arrival_bottom_sheet, binds
 * its RecyclerView and gives it a vertical LinearLayoutManager and an
 * ArrivalBottomSheetRecyclerViewAdapter that is built without arguments.
 */
package de.dorlator.wiesnapp.info.content.arrival.bottomsheet;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.dorlator.wiesnapp.R;
import de.dorlator.wiesnapp.info.content.arrival.adapter.ArrivalBottomSheetRecyclerViewAdapter;

/**
 * Bottom sheet of the arrival screen listing the stations (taxis left out). Tapping a station
 * opens its live departures.
 */
public class ArrivalBottomSheetDialogFragment extends BottomSheetDialogFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.arrival_bottom_sheet, container, false);
        // Binding must come after inflation and before the list is configured, since recyclerView
        // is null until this call.
        ButterKnife.bind(this, view);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A new adapter is created each time the view is created.
        recyclerView.setAdapter(new ArrivalBottomSheetRecyclerViewAdapter());

        return view;
    }
}
