// Plain stand-in for MPAndroidChart (com.github.mikephil.charting, a chart renderer; not served).
// Written from how this app calls it; not the library's code. It keeps what it is given and draws nothing.
package com.github.mikephil.charting.formatter;

/** Shows a value that is already a percentage with one decimal and a percent sign: 75 gives "75.0 %". */
public class PercentFormatter implements ValueFormatter {
    @Override
    public String getFormattedValue(float value) {
        // No thousands grouping here, unlike the library's formatter.
        return String.format("%.1f %%", value);
    }
}
