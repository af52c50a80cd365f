/*
 * Supplies a ViewPager with three fixed tabs: tents, small tents and attractions. The three
 * fragment instances are created with the adapter and returned by position. Titles come from
 * string resources in the same order as getItem and are upper-cased.
 */
package de.dorlator.wiesnapp.wiesn.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import de.dorlator.wiesnapp.R;
import de.dorlator.wiesnapp.wiesn.fragments.AttractionsFragment;
import de.dorlator.wiesnapp.wiesn.fragments.SmallTentsFragment;
import de.dorlator.wiesnapp.wiesn.fragments.TentsFragment;

public class WiesnViewPagerAdapter extends FragmentStatePagerAdapter {

    private Context context;

    private TentsFragment tentsFragment = new TentsFragment();
    private SmallTentsFragment smallTentsFragment = new SmallTentsFragment();
    private AttractionsFragment attractionsFragment = new AttractionsFragment();

    public WiesnViewPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions past 2 return null; getCount limits the pager to 0, 1 and 2.
        return position == 0 ? tentsFragment : position == 1 ? smallTentsFragment : position == 2 ? attractionsFragment : null;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        int resourceId = position == 0 ? R.string.wiesn_tents : position == 1 ? R.string.wiesn_small_tents : position == 2 ? R.string.wiesn_attractions : 0;
        String title = context.getResources().getString(resourceId);
        // toUpperCase without an argument uses the device's default locale.
        return title.toUpperCase();
    }
}
