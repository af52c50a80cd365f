/*
 * Builds the phone numbers screen in a fixed order. After the base setup it inflates
 * activity_phone_numbers, binds the views and installs the toolbar as action bar with up arrow and
 * title. It then attaches a vertical list backed by PhoneNumbersRecyclerViewAdapter and logs an
 * analytics event.
 */
package de.dorlator.wiesnapp.info.content.phonenumbers.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.dorlator.wiesnapp.R;
import de.dorlator.wiesnapp.application.BaseActionBarHomeActivity;
import de.dorlator.wiesnapp.info.content.phonenumbers.adapter.PhoneNumbersRecyclerViewAdapter;
import de.dorlator.wiesnapp.infrastructure.aws.AWSEventType;
import de.dorlator.wiesnapp.infrastructure.aws.AWSMobileAnalyticsManager;

/**
 * [Information] Lists the useful phone numbers of DataManager. Tapping a number that the device
 * can call hands it to the dialler (see PhoneNumbersRecyclerViewAdapter).
 */
public class PhoneNumbersActivity extends BaseActionBarHomeActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_phone_numbers);
        // Binding looks views up in the layout inflated on the line above, so the two calls cannot
        // swap.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.info_phone_numbers));

        // Without a layout manager the list lays out no rows; this one stacks them vertically.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new PhoneNumbersRecyclerViewAdapter());

        AWSMobileAnalyticsManager.getInstance().trackEvent(AWSEventType.OPEN_PHONE_NUMBERS);
    }
}
