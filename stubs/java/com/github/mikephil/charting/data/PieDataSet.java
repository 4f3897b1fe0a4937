// Plain stand-in for MPAndroidChart (com.github.mikephil.charting, a chart renderer; not served).
// Written from how this app calls it; not the library's code. It keeps what it is given and draws nothing.
package com.github.mikephil.charting.data;

import java.util.List;

/** The slices of a pie under one label. */
public class PieDataSet {
    private final List<PieEntry> entries;
    private final String label;

    /**
     * Null entries fail here; the library treats null as empty.
     */
    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    /**
     * Ignored here.
     */
    public void setSliceSpace(float space) { }
    public void setSelectionShift(float shift) { }
    public void setColors(List<Integer> colors) { }
    public String getLabel() { return label; }
    public int getEntryCount() { return entries.size(); }
    public PieEntry getEntryForIndex(int index) { return entries.get(index); }
}
