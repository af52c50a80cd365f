/*
 * Hosts a MapFragment. It copies up to five location IDs from the starting intent's extras into
 * the fragment, places the fragment in the content container, and closes itself when the toolbar's
 * up arrow is tapped.
 */
package de.dorlator.wiesnapp.map.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.dorlator.wiesnapp.R;
import de.dorlator.wiesnapp.application.BaseActivity;
import de.dorlator.wiesnapp.map.fragments.MapFragment;

public class MapActivity extends BaseActivity {

    @BindView(R.id.toolbar) Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);

        // Binding must run after setContentView and before the toolbar field is used below.
        ButterKnife.bind(this);

        MapFragment mapFragment = new MapFragment();
        Bundle extras = getIntent().getExtras();
        // Without extras no ID is set, so the fragment shows the user's selected map content. A
        // missing key yields null, which the fragment treats as unset.
        if (extras != null) {
            mapFragment.setTentId(extras.getString("EXTRA_TENT_ID"));
            mapFragment.setSmallTentId(extras.getString("EXTRA_SMALL_TENT_ID"));
            mapFragment.setAttractionId(extras.getString("EXTRA_ATTRACTION_ID"));
            mapFragment.setAfterWiesnEventId(extras.getString("EXTRA_AFTER_WIESN_EVENT_ID"));
            mapFragment.setPublicTransportId(extras.getString("EXTRA_PUBLIC_TRANSPORT_ID"));
        }

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Insert the fragment by replacing any existing fragment
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The IDs are set before this transaction, so they are in place when the fragment builds
        // its view and picks its single location.
        fragmentManager.beginTransaction()
                .replace(R.id.content_container, mapFragment)
                .commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up simply finishes this activity instead of navigating to a declared parent.
                finish();
                break;

            default:
                // Any other item goes to the default handling.
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }

}
