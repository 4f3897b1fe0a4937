// Plain stand-in for MPAndroidChart (com.github.mikephil.charting, a chart renderer; not served).
// Written from how this app calls it; not the library's code. It keeps what it is given and draws nothing.
package com.github.mikephil.charting.formatter;

/** Turns a data value into the text shown beside it. */
public interface ValueFormatter {
    String getFormattedValue(float value);
}
