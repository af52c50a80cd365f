/*
 * Builds the dictionary screen once, in onCreate. It inflates the layout, binds the views, sets up
 * the toolbar with an up arrow and a title, and attaches a vertical list with its adapter and
 * divider lines. It then records an analytics event for the opening.
 */
package de.dorlator.wiesnapp.service.content.dictionary.activities;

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
import de.dorlator.wiesnapp.service.content.dictionary.adapter.DictionaryRecyclerViewAdapter;
import de.dorlator.wiesnapp.widgets.SimpleDividerItemDecoration;

/**
 * Lists the dictionary of DataManager, one word with its translation per row.
 */
public class DictionaryActivity extends BaseActionBarHomeActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dictionary);
        // Must follow setContentView, because binding looks the toolbar and list up in the content
        // view; before this call both fields are null.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        // getSupportActionBar() returns this toolbar only because setSupportActionBar ran on the
        // line above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.dictionary_title));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new DictionaryRecyclerViewAdapter());
        recyclerView.addItemDecoration(new SimpleDividerItemDecoration(this));

        AWSMobileAnalyticsManager.getInstance().trackEvent(AWSEventType.OPEN_DICTIONARY);
    }
}
