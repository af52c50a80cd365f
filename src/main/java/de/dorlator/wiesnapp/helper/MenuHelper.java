/*
 * Tints every menu item icon white with an SRC_ATOP color filter.
 */
package de.dorlator.wiesnapp.helper;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.Menu;

import de.dorlator.wiesnapp.core.helper.DeprecationHelper;

public class MenuHelper {
    public static void applyColorStyle(Context context, Menu menu) {
        // Every item must have an icon, because getIcon's result is dereferenced without a check.
        for (int x = 0; x < menu.size(); x++) {
            Drawable drawable = menu.getItem(x).getIcon();
            // Mutating first keeps the color filter off other drawables that share this icon's
            // state.
            drawable.mutate();
            drawable.setColorFilter(DeprecationHelper.getColor(context, android.R.color.white), PorterDuff.Mode.SRC_ATOP);
        }
    }
}
