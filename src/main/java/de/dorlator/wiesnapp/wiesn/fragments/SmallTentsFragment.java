/*
 * Fills the list screen with small tents, taken from the DataManager singleton, sorted by name and
 * wrapped in the same adapter type as the other lists.
 */
package de.dorlator.wiesnapp.wiesn.fragments;

import de.dorlator.wiesnapp.core.infrastructure.DataManager;
import de.dorlator.wiesnapp.core.models.data.SmallTent;
import de.dorlator.wiesnapp.main.MainActivity;
import de.dorlator.wiesnapp.wiesn.adapter.WiesnRecyclerViewAdapter;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SmallTentsFragment extends AbstractWiesnFragment {

    @Override
    protected WiesnRecyclerViewAdapter initializeAdapter() {
        List<SmallTent> smallTents = DataManager.getInstance().getSmallTents();
        // An unmodifiable list from DataManager would make this in-place sort throw
        // UnsupportedOperationException.
        Collections.sort(smallTents, new Comparator<SmallTent>() {
            @Override
            public int compare(SmallTent smallTentA, SmallTent smallTentB) {
                // An element with a null name throws NullPointerException when it is the receiver
                // of compareTo.
                return smallTentA.getName().compareTo(smallTentB.getName());
            }
        });
        return new WiesnRecyclerViewAdapter((MainActivity) getActivity(), smallTents);
    }

}
