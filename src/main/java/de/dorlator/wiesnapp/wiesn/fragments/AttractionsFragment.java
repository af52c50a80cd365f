/*
 * Fills the list screen with attractions: fetches them from the DataManager singleton, orders them
 * by name and hands them to the shared recycler adapter.
 */
package de.dorlator.wiesnapp.wiesn.fragments;

import de.dorlator.wiesnapp.core.infrastructure.DataManager;
import de.dorlator.wiesnapp.core.models.data.Attraction;
import de.dorlator.wiesnapp.main.MainActivity;
import de.dorlator.wiesnapp.wiesn.adapter.WiesnRecyclerViewAdapter;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AttractionsFragment extends AbstractWiesnFragment {

    @Override
    protected WiesnRecyclerViewAdapter initializeAdapter() {
        List<Attraction> attractions = DataManager.getInstance().getAttractions();
        // Collections.sort reorders the list DataManager returned in place, so other holders of
        // that same list see the new order.
        Collections.sort(attractions, new Comparator<Attraction>() {
            @Override
            public int compare(Attraction attractionA, Attraction attractionB) {
                return attractionA.getName().compareTo(attractionB.getName());
            }
        });
        // The cast assumes the hosting activity is a MainActivity; any other host throws
        // ClassCastException.
        return new WiesnRecyclerViewAdapter((MainActivity) getActivity(), attractions);
    }

}
