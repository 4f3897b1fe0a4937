// Plain stand-in for MPAndroidChart (com.github.mikephil.charting, a chart renderer; not served).
// Written from how this app calls it; not the library's code. It keeps what it is given and draws nothing.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.AxisValueFormatter;

/** Settings of a chart axis; its labels come from the value formatter. */
public class AxisBase {
    private AxisValueFormatter valueFormatter;

    /**
     * Ignored here, along with the other setters down to setDrawGridLines; the library stores
     * these and uses them when drawing.
     */
    public void setEnabled(boolean enabled) { }
    public void setGranularity(float granularity) { }
    public void setTextColor(int color) { }
    public void setTextSize(float size) { }
    public void setDrawAxisLine(boolean draw) { }
    public void setDrawGridLines(boolean draw) { }
    public void setValueFormatter(AxisValueFormatter f) { valueFormatter = f; }
    public AxisValueFormatter getValueFormatter() { return valueFormatter; }
}
