/*
 * List row that pairs a fixed web icon with caller-supplied text.
 */
package de.dorlator.wiesnapp.info.content.arrival.viewitems;

import android.support.annotation.DrawableRes;

import de.dorlator.wiesnapp.R;

public class ArrivalWebViewItem extends AbstractArrivalViewItem {

    private String text;

    public ArrivalWebViewItem(String text) {
        this.text = text;
    }

    @DrawableRes
    @Override
    public int getResourceId() {
        // Every instance uses this one drawable, whatever its text.
        return R.drawable.arrival_web;
    }

    @Override
    public String getText() {
        return text;
    }
}
