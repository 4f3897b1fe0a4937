// Plain stand-in for MPAndroidChart (com.github.mikephil.charting, a chart renderer; not served).
// Written from how this app calls it; not the library's code. It keeps what it is given and draws nothing.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/** One line of a LineChart: its points and label. */
public class LineDataSet implements ILineDataSet {
    private final List<Entry> entries;
    private final String label;

    /**
     * Null entries fail on getEntryCount here; the library treats null as an empty list.
     */
    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    /**
     * Ignored here.
     */
    public void setLineWidth(float width) { }
    public void setCircleRadius(float radius) { }
    public void setColor(int color) { }
    public void setValueTextColor(int color) { }
    public void enableDashedLine(float lineLength, float spaceLength, float phase) { }
    @Override public String getLabel() { return label; }
    @Override public int getEntryCount() { return entries.size(); }
    @Override public Entry getEntryForIndex(int index) { return entries.get(index); }
}
