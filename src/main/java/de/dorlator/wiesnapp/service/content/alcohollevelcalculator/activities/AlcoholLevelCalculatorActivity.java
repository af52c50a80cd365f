/*
 * Shows the alcohol level calculator: a toolbar with up navigation and a settings menu item above
 * a RecyclerView filled by AlcoholLevelCalculatorRecyclerViewAdapter. Until the disclaimer has
 * been accepted, each uninterrupted resume shows it again. Declining closes the activity, while
 * accepting stores a flag and then shows a settings hint whose OK button opens the settings bottom
 * sheet. The activity also listens on the default EventBus for configuration-change events and, on
 * the main thread, refreshes the list while keeping its scroll position.
 */
package de.dorlator.wiesnapp.service.content.alcohollevelcalculator.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.dorlator.wiesnapp.R;
import de.dorlator.wiesnapp.application.BaseActivity;
import de.dorlator.wiesnapp.core.helper.AlertDialogHelper;
import de.dorlator.wiesnapp.core.infrastructure.AlcoholLevelCalculatorConfigurationChangedMessageEvent;
import de.dorlator.wiesnapp.core.infrastructure.SettingsManager;
import de.dorlator.wiesnapp.helper.MenuHelper;
import de.dorlator.wiesnapp.infrastructure.aws.AWSEventType;
import de.dorlator.wiesnapp.infrastructure.aws.AWSMobileAnalyticsManager;
import de.dorlator.wiesnapp.service.content.alcohollevelcalculator.adapter.AlcoholLevelCalculatorRecyclerViewAdapter;
import de.dorlator.wiesnapp.service.content.alcohollevelcalculator.bottomsheet.AlcoholLevelCalculatorBottomSheetDialogFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlcoholLevelCalculatorActivity extends BaseActivity {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_alcohol_level_calculator);
        // Binding has to follow setContentView, because the toolbar and list only exist once the
        // layout is inflated.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getResources().getString(R.string.alcohol_level_calculator_title));

        // Registration lets EventBus deliver configuration-change events to the @Subscribe method
        // at the end of the class.
        EventBus.getDefault().register(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new AlcoholLevelCalculatorRecyclerViewAdapter(this));
        // With no item animator, rows change in place without animation when the list is refreshed
        // after a configuration change.
        recyclerView.setItemAnimator(null);

        // This runs on every onCreate, so the open event is tracked again whenever the activity is
        // recreated.
        AWSMobileAnalyticsManager.getInstance().trackEvent(AWSEventType.OPEN_ALCOHOL_LEVEL_CALCULATOR);
    }

    @Override
    protected void onResumeWithoutInterruption() {
        super.onResumeWithoutInterruption();

        // The flag is set only on accepting, so after a decline the disclaimer appears again the
        // next time the screen is resumed.
        if (!SettingsManager.getInstance().isAlcoholLevelCalculationDisclaimerDisplayed())
            showDisclaimerAlertViewController();
    }

    private void showDisclaimerAlertViewController() {
        AlertDialogHelper.showConfirmationAlertDialog(this,
                getResources().getString(R.string.alcohol_level_calculator_title),
                getResources().getString(R.string.alcohol_level_calculator_disclaimer),
                getResources().getString(R.string.alcohol_level_calculator_disclaimer_accept),
                getResources().getString(R.string.alcohol_level_calculator_disclaimer_decline),
            new AlertDialogHelper.OnButtonClickListener() {
                @Override
                public void onClick() {
                    // The flag is stored before the settings hint is shown, so a later resume
                    // skips the disclaimer even if the hint dialog is dismissed.
                    SettingsManager.getInstance().setAlcoholLevelCalculationDisclaimerDisplayed(true);

                    showSettingsAlertViewController();
                }
            },
            new AlertDialogHelper.OnButtonClickListener() {
                @Override
                public void onClick() {
                    // Declining leaves the calculator entirely instead of showing it without an
                    // accepted disclaimer.
                    AlcoholLevelCalculatorActivity.this.finish();
                }
            });
    }

    private void showSettingsAlertViewController() {
        AlertDialogHelper.showInfoAlertDialog(this,
                getResources().getString(R.string.alcohol_level_calculator_title),
                getResources().getString(R.string.alcohol_level_calculator_settings_hint),
                getResources().getString(R.string.generic_ok),
                new AlertDialogHelper.OnButtonClickListener() {
                    @Override
                    public void onClick() {
                        showBottomSheet();
                    }
                });
    }

    /**
     * Smoothly scrolls the list back to its first row.
     */
    public void requestScrollToTop() {
        recyclerView.smoothScrollToPosition(0);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_alcohol_level_calculator, menu);

        MenuHelper.applyColorStyle(this, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        int id = item.getItemId();

        // The settings action opens the same bottom sheet that is reached through the disclaimer
        // flow.
        if (id == R.id.action_settings) {
            showBottomSheet();
            result = true;
        }
        else {
            // Any other item, such as home/up, is left to the base activity.
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    private void showBottomSheet() {
        AlcoholLevelCalculatorBottomSheetDialogFragment bottomSheetDialogFragment = new AlcoholLevelCalculatorBottomSheetDialogFragment();

        // The class name serves as the fragment tag in the support fragment manager.
        bottomSheetDialogFragment.show(getSupportFragmentManager(), AlcoholLevelCalculatorBottomSheetDialogFragment.class.getName());
    }

    /**
     * The warning is suppressed because only EventBus calls this method, by reflection.
     */
    @SuppressWarnings("UnusedDeclaration")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAlcoholLevelCalculatorConfigurationChangedEvent(AlcoholLevelCalculatorConfigurationChangedMessageEvent event) {
        // Refreshes every row of the list without losing the current scroll position.
        AlcoholLevelCalculatorRecyclerViewAdapter.notifyDataSetChangedAndKeepState(recyclerView);
    }
}
