package de.dorlator.wiesnapp.application;

import android.view.MenuItem;

/**
 * Base of the detail screens whose action bar shows the up button: the up button goes back to
 * the screen that opened them, reversing the shared element transition they were opened with.
 */
public class BaseActionBarHomeActivity extends BaseActivity {

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            supportFinishAfterTransition();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
