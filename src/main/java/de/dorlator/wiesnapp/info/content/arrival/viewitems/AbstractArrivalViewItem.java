/*
 * Base type for arrival list rows, each supplying a drawable resource id and display text.
 */
package de.dorlator.wiesnapp.info.content.arrival.viewitems;

import android.support.annotation.DrawableRes;

public abstract class AbstractArrivalViewItem {

    @DrawableRes
    public abstract int getResourceId();

    public abstract String getText();
}
