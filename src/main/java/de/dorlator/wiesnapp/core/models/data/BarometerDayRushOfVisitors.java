/*
 * Four crowd levels in rising order. fromInt maps 0, 1, 2 and 3 onto them in declaration order and
 * returns null for any other integer, so callers must handle null.
 */
package de.dorlator.wiesnapp.core.models.data;

public enum BarometerDayRushOfVisitors {
    FEW, SEVERAL, MANY, MAXIMUM;

    public static BarometerDayRushOfVisitors fromInt(int i) {
        BarometerDayRushOfVisitors retval = null;
        switch (i) {
            case 0:
                retval = FEW;
                break;
            case 1:
                retval = SEVERAL;
                break;
            case 2:
                retval = MANY;
                break;
            case 3:
                retval = MAXIMUM;
                break;
        }

        return retval;
    }
}
