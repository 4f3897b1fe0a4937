// Plain stand-in for MPAndroidChart (com.github.mikephil.charting, a chart renderer; not served).
// Written from how this app calls it; not the library's code. It keeps what it is given and draws nothing.
package com.github.mikephil.charting.components;

/** The legend of a chart (the data set labels); the stand-in draws none. */
public class Legend {
    public enum LegendPosition { RIGHT_OF_CHART }

    /**
     * Ignored here; the library keeps these settings.
     */
    public void setEnabled(boolean enabled) { }
    public void setPosition(LegendPosition position) { }
    public void setTextColor(int color) { }
}
