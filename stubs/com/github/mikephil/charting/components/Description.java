// Stand-in for MPAndroidChart's chart Description: only the enabled switch; the stand-in PieChart
// draws no description text.
package com.github.mikephil.charting.components;

public class Description {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
