package de.dorlator.wiesnapp.application;

import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of the fragments shown as a whole screen: whenever one comes to the front its title becomes
 * the title of the hosting activity's action bar.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * @return Title of the screen, read while the fragment is attached.
     */
    protected abstract String getTitle();

    @Override
    public void onResume() {
        super.onResume();

        if (getActivity() instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();

            if (actionBar != null) {
                actionBar.setTitle(getTitle());
            }
        }
    }
}
