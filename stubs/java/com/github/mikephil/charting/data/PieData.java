// Plain stand-in for MPAndroidChart (com.github.mikephil.charting, a chart renderer; not served).
// Written from how this app calls it; not the library's code. It keeps what it is given and draws nothing.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

/** What a PieChart shows: one data set. */
public class PieData {
    private final PieDataSet dataSet;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public PieDataSet getDataSet() { return dataSet; }
    /**
     * Ignored here; the library applies these to its data sets.
     */
    public void setValueFormatter(ValueFormatter f) { }
    public void setValueTextSize(float size) { }
    public void setValueTextColor(int color) { }
}
