// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.ComponentBase (line chart
// library, not served): the description, legend and axes of a chart, which this stand-in only
// switches on or off (it draws none of them).
package com.github.mikephil.charting.components;

public class ComponentBase {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
