/*
 * Callback the timer helper uses to show titles and to reach string resources.
 */
package de.dorlator.wiesnapp.helper;

import android.content.Context;

public interface TimerHelperListener
{
    void updateTitle(String title);
    Context getContext();
}
