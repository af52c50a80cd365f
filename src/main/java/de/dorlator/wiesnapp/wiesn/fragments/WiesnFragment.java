package de.dorlator.wiesnapp.wiesn.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.dorlator.wiesnapp.R;
import de.dorlator.wiesnapp.application.BaseFragment;
import de.dorlator.wiesnapp.wiesn.adapter.WiesnViewPagerAdapter;

/**
 * [Wiesn] Fragment for the Wiesn section: tabs of tents, small tents and attractions over a
 * {@link WiesnViewPagerAdapter}.
 */
public class WiesnFragment extends BaseFragment {

    @BindView(R.id.tabLayout) TabLayout tabLayout;
    @BindView(R.id.viewPager) ViewPager viewPager;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wiesn, container, false);
        ButterKnife.bind(this, view);

        // The tab fragments live in the child fragment manager, so they go with this fragment
        // when the drawer replaces it.
        viewPager.setAdapter(new WiesnViewPagerAdapter(getContext(), getChildFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);

        return view;
    }

    @Override
    protected String getTitle() {
        return getResources().getString(R.string.wiesn_title);
    }
}
