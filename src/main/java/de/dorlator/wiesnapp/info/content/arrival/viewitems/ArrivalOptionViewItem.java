/*
 * Wraps an arrival option as a list row, mapping its transport type to a pin drawable and passing
 * its text through. The wrapped option stays reachable so callers can act on the chosen row.
 */
package de.dorlator.wiesnapp.info.content.arrival.viewitems;

import android.support.annotation.DrawableRes;

import de.dorlator.wiesnapp.R;
import de.dorlator.wiesnapp.core.models.data.ArrivalOption;

public class ArrivalOptionViewItem extends AbstractArrivalViewItem {

    private ArrivalOption arrivalOption;

    public ArrivalOptionViewItem(ArrivalOption arrivalOption) {
        this.arrivalOption = arrivalOption;
    }

    @DrawableRes
    @Override
    public int getResourceId() {
        // Stays 0 when the type matches none of the cases, so the caller gets no drawable.
        int resourceId = 0;
        // A null type makes the switch throw a NullPointerException.
        switch (arrivalOption.getType()) {
            case BUS:
                resourceId = R.drawable.arrival_pin_bus;
                break;
            case SBAHN:
                resourceId = R.drawable.arrival_pin_sbahn;
                break;
            case TAXI:
                resourceId = R.drawable.arrival_pin_taxi;
                break;
            case TRAM:
                resourceId = R.drawable.arrival_pin_tram;
                break;
            case UBAHN:
                resourceId = R.drawable.arrival_pin_ubahn;
                break;
        }
        return resourceId;
    }

    @Override
    public String getText() {
        return arrivalOption.getText();
    }

    public ArrivalOption getArrivalOption() {
        return arrivalOption;
    }
}
