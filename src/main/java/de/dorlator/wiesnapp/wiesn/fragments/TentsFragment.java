/*
 * Fills the list screen with the large tents from the DataManager singleton, ordered by name and
 * wrapped in the shared recycler adapter.
 */
package de.dorlator.wiesnapp.wiesn.fragments;

import de.dorlator.wiesnapp.core.infrastructure.DataManager;
import de.dorlator.wiesnapp.core.models.data.Tent;
import de.dorlator.wiesnapp.main.MainActivity;
import de.dorlator.wiesnapp.wiesn.adapter.WiesnRecyclerViewAdapter;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class TentsFragment extends AbstractWiesnFragment {

    @Override
    protected WiesnRecyclerViewAdapter initializeAdapter() {
        List<Tent> tents = DataManager.getInstance().getTents();
        // The sort runs on every adapter build, on whatever list DataManager returns.
        Collections.sort(tents, new Comparator<Tent>() {
            @Override
            public int compare(Tent tentA, Tent tentB) {
                return tentA.getName().compareTo(tentB.getName());
            }
        });
        // getActivity() must be a MainActivity at this point, or the cast fails.
        return new WiesnRecyclerViewAdapter((MainActivity) getActivity(), tents);
    }

}
