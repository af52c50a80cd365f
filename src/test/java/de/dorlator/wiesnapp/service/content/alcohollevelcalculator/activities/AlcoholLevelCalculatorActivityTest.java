/*
 * Runs the alcohol level calculator from its first dialogs to a result shown on screen.
 * WormholeManager is initialised first. Two positive clicks pass the disclaimer and the settings
 * hint, which leads to the settings bottom sheet. There pick sets age and weight, then the sheet
 * is dismissed and list rows are increased by tapping. Every click is followed by idle(), so
 * dialogs, the sheet and list updates appear before the next lookup.
 */
package de.dorlator.wiesnapp.service.content.alcohollevelcalculator.activities;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import de.dorlator.wiesnapp.R;
import de.dorlator.wiesnapp.core.infrastructure.WormholeManager;
import de.dorlator.wiesnapp.service.content.alcohollevelcalculator.bottomsheet.AlcoholLevelCalculatorBottomSheetDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AlcoholLevelCalculatorActivityTest {

    /**
     * With the person set and rows increased by tapping, the result row shows per mille. Up then
     * finishes the activity.
     */
    @Test
    public void personBeersAndHoursGiveThePerMilleOnScreen() {
        // As the splash screen does at start; settings writes go on to the watch sync.
        WormholeManager.getInstance().initialize(RuntimeEnvironment.getApplication());
        // setup() runs the lifecycle through resume, which shows the first dialog.
        AlcoholLevelCalculatorActivity activity = Robolectric.buildActivity(AlcoholLevelCalculatorActivity.class).setup().get();
        // The disclaimer, then the settings hint, lead to the settings sheet.
        clickPositive(ShadowAlertDialog.getLatestAlertDialog());
        // getLatestAlertDialog now returns the second dialog, because the first positive click
        // opened it.
        clickPositive(ShadowAlertDialog.getLatestAlertDialog());
        // The sheet is found by its class name as tag. The cast is to the support
        // BottomSheetDialogFragment type.
        BottomSheetDialogFragment sheet = (BottomSheetDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(AlcoholLevelCalculatorBottomSheetDialogFragment.class.getName());

        // Male is preset, so is 180 cm.
        pick(sheet.getView(), R.id.alcohol_level_calculator_settings_age_row, 30);
        pick(sheet.getView(), R.id.alcohol_level_calculator_settings_weight_row, 80);
        // The age value text includes its unit.
        assertEquals("30 years", text(sheet.getView(), R.id.alcohol_level_calculator_settings_age_value));
        sheet.dismiss();
        // Lets the dismissal finish so the list under the sheet is reachable and up to date.
        idle();

        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Row 1 is increased twice and row 2 three times.
        tapIncrease(list, 1, 2);
        tapIncrease(list, 2, 3);
        // Three taps on row 2 read "3 h", so that row moves by one hour per tap here.
        assertEquals("3 h", text(list.getChildAt(2), R.id.alcohol_level_calculator_list_item_value));
        // The result is shown in row 0, with two decimals and the per mille sign.
        assertEquals("1.28 ‰", text(list.getChildAt(0), R.id.alcohol_level_calculator_result_value));

        // Up goes back to the screen that opened the calculator.
        shadowOf(activity).clickMenuItem(android.R.id.home);
        // Up finishes this activity instead of starting a new one.
        assertTrue(activity.isFinishing());
    }

    /**
     * Opens a row's dialog, turns the picker to the value as the user would and confirms.
     */
    private static void pick(View sheetView, int rowId, int value) {
        // The row click opens an AlertDialog holding a NumberPicker.
        sheetView.findViewById(rowId).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        NumberPicker picker = dialog.findViewById(R.id.numberPicker);
        int oldValue = picker.getValue();
        // NumberPicker.setValue does not notify the OnValueChangeListener, so the listener is
        // called by hand below with the old and new value.
        picker.setValue(value);
        shadowOf(picker).getOnValueChangeListener().onValueChange(picker, oldValue, value);
        clickPositive(dialog);
    }

    /**
     * Taps the increase button of a row times times. It looks the child up again after each idle,
     * since an update may rebind the row views.
     */
    private static void tapIncrease(RecyclerView list, int position, int times) {
        for (int i = 0; i < times; i++) {
            list.getChildAt(position).findViewById(R.id.alcohol_level_calculator_list_item_increase).performClick();
            idle();
        }
    }

    /**
     * Clicks the dialog's positive button and lets what it posts run.
     */
    private static void clickPositive(AlertDialog dialog) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Throws ClassCastException if id is not a TextView, and NullPointerException if it is missing
     * under parent.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Runs main looper tasks due within the next 100 ms of simulated time, so short posted delays
     * also pass.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
