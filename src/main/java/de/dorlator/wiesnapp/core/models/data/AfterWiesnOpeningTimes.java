/*
 * Holds optional opening hours for each weekday, built from a map keyed by lowercase English day
 * names. Days absent from the map stay null and the Nullable getters pass that null on, so callers
 * must handle it.
 */
package de.dorlator.wiesnapp.core.models.data;

import android.support.annotation.Nullable;

import java.io.Serializable;
import java.text.ParseException;
import java.util.Map;

public class AfterWiesnOpeningTimes implements Serializable {
    private static final long serialVersionUID = 310506385655205425L;

    private AfterWiesnOpeningDay sunday;
    private AfterWiesnOpeningDay monday;
    private AfterWiesnOpeningDay tuesday;
    private AfterWiesnOpeningDay wednesday;
    private AfterWiesnOpeningDay thursday;
    private AfterWiesnOpeningDay friday;
    private AfterWiesnOpeningDay saturday;

    /**
     * Keys are matched exactly, so "Monday" or "MONDAY" is skipped, and unknown keys are ignored.
     * A day present with unparseable times throws ParseException and aborts construction.
     */
    public AfterWiesnOpeningTimes(final Map<String, Map<String, String>> object) throws ParseException {
        // containsKey is checked rather than the value, so a key mapped to null still reaches
        // AfterWiesnOpeningDay.
        if (object.containsKey("monday")) {
            this.monday = new AfterWiesnOpeningDay(object.get("monday"));
        }

        if (object.containsKey("tuesday")) {
            this.tuesday = new AfterWiesnOpeningDay(object.get("tuesday"));
        }

        if (object.containsKey("wednesday")) {
            this.wednesday = new AfterWiesnOpeningDay(object.get("wednesday"));
        }

        if (object.containsKey("thursday")) {
            this.thursday = new AfterWiesnOpeningDay(object.get("thursday"));
        }

        if (object.containsKey("friday")) {
            this.friday = new AfterWiesnOpeningDay(object.get("friday"));
        }

        if (object.containsKey("saturday")) {
            this.saturday = new AfterWiesnOpeningDay(object.get("saturday"));
        }

        if (object.containsKey("sunday")) {
            this.sunday = new AfterWiesnOpeningDay(object.get("sunday"));
        }
    }

    @Nullable
    public AfterWiesnOpeningDay getSunday() {
        return sunday;
    }

    @Nullable
    public AfterWiesnOpeningDay getMonday() {
        return monday;
    }

    @Nullable
    public AfterWiesnOpeningDay getTuesday() {
        return tuesday;
    }

    @Nullable
    public AfterWiesnOpeningDay getWednesday() {
        return wednesday;
    }

    @Nullable
    public AfterWiesnOpeningDay getThursday() {
        return thursday;
    }

    @Nullable
    public AfterWiesnOpeningDay getFriday() {
        return friday;
    }

    @Nullable
    public AfterWiesnOpeningDay getSaturday() {
        return saturday;
    }
}
