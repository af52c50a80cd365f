/*
 * Builds a screen with a toolbar and a parallax list, and fills the list's adapter with
 * DataManager's after-Wiesn events as they stand at creation time. A metadata sync through
 * AfterWiesnManager then runs in the background. Its continuation runs on the UI thread and
 * rebinds the list, keeping the scroll position, only when the sync reports FINISHED. An analytics
 * event is tracked on every onCreate, so a recreated activity reports the opening again.
 */
package de.dorlator.wiesnapp.service.content.afterwiesn.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import bolts.Continuation;
import bolts.Task;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.dorlator.wiesnapp.R;
import de.dorlator.wiesnapp.application.BaseActionBarHomeActivity;
import de.dorlator.wiesnapp.core.infrastructure.DataManager;
import de.dorlator.wiesnapp.generic.parallax.ParallaxRecyclerView;
import de.dorlator.wiesnapp.infrastructure.AfterWiesnManager;
import de.dorlator.wiesnapp.infrastructure.DataSyncResult;
import de.dorlator.wiesnapp.infrastructure.aws.AWSEventType;
import de.dorlator.wiesnapp.infrastructure.aws.AWSMobileAnalyticsManager;
import de.dorlator.wiesnapp.service.content.afterwiesn.adapter.AfterWiesnRecyclerViewAdapter;

/**
 * Lists the after-Wiesn venues of the bundled data; a tap opens AfterWiesnDetailActivity. The
 * activity asks AfterWiesnManager for a sync of the opening times and refreshes the list when it
 * finishes.
 */
public class AfterWiesnActivity extends BaseActionBarHomeActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.recyclerView)
    ParallaxRecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_after_wiesn);
        // ButterKnife.bind must follow setContentView, because the binding searches the window's
        // decor view; before it, toolbar and recyclerView are null.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        // getSupportActionBar() returns the toolbar's action bar only after setSupportActionBar
        // above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.after_wiesn_title));

        // The adapter gets the event list as it is at this moment; the sync refresh below works by
        // notifying this same adapter instance.
        recyclerView.setAdapter(new AfterWiesnRecyclerViewAdapter(this, DataManager.getInstance().getAfterWiesnEvents()));

        // Task.UI_THREAD_EXECUTOR runs the continuation on the main thread, which the list refresh
        // requires.
        AfterWiesnManager.getInstance().syncAfterWiesnMetaData().continueWith(new Continuation<DataSyncResult, Void>() {
            @Override
            public Void then(Task<DataSyncResult> task) throws Exception {
                // A faulted or cancelled task gives a null result, so, like any result other than
                // FINISHED, it leaves the list as first bound.
                if (task.getResult() == DataSyncResult.FINISHED) {
                    AfterWiesnRecyclerViewAdapter.notifyDataSetChangedAndKeepState(recyclerView);
                }
                return null;
            }
        }, Task.UI_THREAD_EXECUTOR);

        AWSMobileAnalyticsManager.getInstance().trackEvent(AWSEventType.OPEN_AFTER_WIESN);
    }
}
