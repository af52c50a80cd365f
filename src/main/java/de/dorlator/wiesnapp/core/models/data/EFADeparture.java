/*
 * Mutable holder for one departure row, which EFADepartureSet's parser fills field by field
 * through setters. Both color fields hold Android color resource ids rather than resolved color
 * values, and countdown keeps the feed's text as it is.
 */
package de.dorlator.wiesnapp.core.models.data;

public class EFADeparture {
    private String line;
    /**
     * A resource id such as R.color.efaS1Color, which must be resolved through Resources before it
     * is drawn.
     */
    private int lineBackgroundColor;
    private int lineTextColor;
    private String destination;
    private String countdown;

    public String getLine() {
        return line;
    }

    public void setLine(String line) {
        this.line = line;
    }

    public int getLineBackgroundColor() {
        return lineBackgroundColor;
    }

    public void setLineBackgroundColor(int lineBackgroundColor) {
        this.lineBackgroundColor = lineBackgroundColor;
    }

    public int getLineTextColor() {
        return lineTextColor;
    }

    public void setLineTextColor(int lineTextColor) {
        this.lineTextColor = lineTextColor;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public String getCountdown() {
        return countdown;
    }

    public void setCountdown(String countdown) {
        this.countdown = countdown;
    }
}
