/*
 * List row that shows only a heading text and no icon.
 */
package de.dorlator.wiesnapp.info.content.arrival.viewitems;

import android.support.annotation.DrawableRes;

public class ArrivalTitleViewItem extends AbstractArrivalViewItem {

    private String title;

    public ArrivalTitleViewItem(String title) {
        this.title = title;
    }

    @DrawableRes
    @Override
    public int getResourceId() {
        // Returns 0 for "no drawable", the same value ArrivalOptionViewItem gives for an unmapped
        // transport type.
        return 0;
    }

    @Override
    public String getText() {
        return title;
    }
}
