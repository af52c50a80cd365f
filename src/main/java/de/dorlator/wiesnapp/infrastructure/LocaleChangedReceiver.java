/*
 * Reacts to any received broadcast by forcing the data manager to reinitialize with the receiving
 * context, ignoring the intent's contents.
 */
package de.dorlator.wiesnapp.infrastructure;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import de.dorlator.wiesnapp.core.infrastructure.DataManager;

public class LocaleChangedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        DataManager.getInstance().forceReinitialization(context);
    }
}
