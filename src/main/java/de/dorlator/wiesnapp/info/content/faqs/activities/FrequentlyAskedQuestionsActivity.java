/*
 * Opens the frequently-asked-questions screen. It inflates activity_faqs and binds the toolbar and
 * list fields. It then installs the toolbar as action bar with an up arrow and the FAQ title,
 * fills the list from a new FrequentlyAskedQuestionsRecyclerViewAdapter, and records one analytics
 * event each time the activity is created.
 */
package de.dorlator.wiesnapp.info.content.faqs.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.dorlator.wiesnapp.R;
import de.dorlator.wiesnapp.application.BaseActionBarHomeActivity;
import de.dorlator.wiesnapp.info.content.faqs.adapter.FrequentlyAskedQuestionsRecyclerViewAdapter;
import de.dorlator.wiesnapp.infrastructure.aws.AWSEventType;
import de.dorlator.wiesnapp.infrastructure.aws.AWSMobileAnalyticsManager;

/**
 * [Information] Lists the frequently asked questions with their answers.
 */
public class FrequentlyAskedQuestionsActivity extends BaseActionBarHomeActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_faqs);
        // This has to come after setContentView, because binding searches the content view that
        // was just set; until it runs, both bound fields are null.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        // Both action-bar calls rely on the toolbar set just above being the support action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.info_faq));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new FrequentlyAskedQuestionsRecyclerViewAdapter());

        AWSMobileAnalyticsManager.getInstance().trackEvent(AWSEventType.OPEN_FAQS);
    }
}
