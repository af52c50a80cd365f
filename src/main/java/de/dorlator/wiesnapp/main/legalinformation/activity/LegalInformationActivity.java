/*
 * Builds the legal information screen. After the usual toolbar setup it creates the four row
 * items, hands them to LegalInformationRecyclerViewAdapter, adds a divider between rows and logs
 * an analytics event. getItems alone decides which texts appear and in which order; the adapter
 * shows the list as given.
 */
package de.dorlator.wiesnapp.main.legalinformation.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.dorlator.wiesnapp.R;
import de.dorlator.wiesnapp.application.BaseActionBarHomeActivity;
import de.dorlator.wiesnapp.infrastructure.aws.AWSEventType;
import de.dorlator.wiesnapp.infrastructure.aws.AWSMobileAnalyticsManager;
import de.dorlator.wiesnapp.main.legalinformation.adapter.LegalInformationRecyclerViewAdapter;
import de.dorlator.wiesnapp.main.legalinformation.helper.LegalInformationHelper;
import de.dorlator.wiesnapp.main.legalinformation.viewitems.LegalInformationViewItem;
import de.dorlator.wiesnapp.widgets.SimpleDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the legal texts (imprint, privacy, picture credits, licences), one titled row each.
 */
public class LegalInformationActivity extends BaseActionBarHomeActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_legal_information);
        // Requires the content view set above; the bound fields are null until this runs.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.legal_information_title));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // getItems runs once per onCreate, and the adapter holds the returned list itself rather
        // than a copy.
        recyclerView.setAdapter(new LegalInformationRecyclerViewAdapter(getItems()));
        // Adds the row separators; each call to addItemDecoration adds another decoration.
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));

        AWSMobileAnalyticsManager.getInstance().trackEvent(AWSEventType.OPEN_LEGAL_INFORMATION);
    }

    /**
     * The rows in the order shown. The picture credits are built from DataManager when the screen
     * opens.
     */
    private List<LegalInformationViewItem> getItems() {
        // A new list on each call, so each onCreate gets its own items.
        List<LegalInformationViewItem> items = new ArrayList<>();
        items.add(new LegalInformationViewItem(this, R.string.legal_information_imprint_title, R.string.legal_information_imprint_text));
        items.add(new LegalInformationViewItem(this, R.string.legal_information_privacy_title, R.string.legal_information_privacy_text));
        // The only row whose text comes from LegalInformationHelper instead of an R.string id.
        items.add(new LegalInformationViewItem(this, R.string.legal_information_picture_credits_title, LegalInformationHelper.getPictureCredits()));
        items.add(new LegalInformationViewItem(this, R.string.legal_information_licenses_title, R.string.legal_information_licenses_text));
        return items;
    }
}
