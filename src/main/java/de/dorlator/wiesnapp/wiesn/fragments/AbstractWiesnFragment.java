package de.dorlator.wiesnapp.wiesn.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.dorlator.wiesnapp.R;
import de.dorlator.wiesnapp.generic.parallax.ParallaxRecyclerView;
import de.dorlator.wiesnapp.infrastructure.location.LocationChangedMessageEvent;
import de.dorlator.wiesnapp.wiesn.adapter.WiesnRecyclerViewAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the Wiesn tabs: a parallax list with the adapter from {@link #initializeAdapter()},
 * re-sorted whenever the location changes.
 */
public abstract class AbstractWiesnFragment extends Fragment {

    @BindView(R.id.recyclerView) ParallaxRecyclerView recyclerView;

    private WiesnRecyclerViewAdapter adapter;

    /**
     * Creates the adapter over the tab's items, sorted by name.
     */
    protected abstract WiesnRecyclerViewAdapter initializeAdapter();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wiesn_tab, container, false);
        ButterKnife.bind(this, view);

        adapter = initializeAdapter();
        recyclerView.setAdapter(adapter);

        // Registered only while the list exists, so an event never reaches a destroyed view.
        EventBus.getDefault().register(this);

        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Sorts by distance when a location is known, otherwise by name, and refreshes the list
     * without losing its scroll position.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLocationChangedEvent(LocationChangedMessageEvent event) {
        adapter.sortDataSet(event.getLocation() == null);
        WiesnRecyclerViewAdapter.notifyDataSetChangedAndKeepState(recyclerView);
    }
}
