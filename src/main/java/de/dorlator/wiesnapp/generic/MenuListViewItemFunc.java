/*
 * Callback that a menu row runs on click, given the clicked row view.
 */
package de.dorlator.wiesnapp.generic;

import android.view.View;

public interface MenuListViewItemFunc {
    public void run(View v);
}
