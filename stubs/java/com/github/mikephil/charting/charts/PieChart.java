// Plain stand-in for MPAndroidChart (com.github.mikephil.charting, a chart renderer; not served).
// Written from how this app calls it; not the library's code. It keeps what it is given and draws nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;

/** A pie chart view: keeps its data, draws nothing. */
public class PieChart extends View {
    private final Legend legend = new Legend();
    private PieData data;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(PieData data) { this.data = data; }
    public PieData getData() { return data; }
    public Legend getLegend() { return legend; }
    /**
     * These calls do nothing here, while the library's pie chart changes its drawing, rotation,
     * highlighting or animation by them.
     */
    public void setUsePercentValues(boolean use) { }
    public void setDescription(String description) { }
    public void setExtraOffsets(float left, float top, float right, float bottom) { }
    public void setDrawHoleEnabled(boolean enabled) { }
    public void setTransparentCircleColor(int color) { }
    public void setTransparentCircleAlpha(int alpha) { }
    public void setHoleRadius(float percent) { }
    public void setTransparentCircleRadius(float percent) { }
    public void setDrawCenterText(boolean enabled) { }
    public void setNoDataText(String text) { }
    public void setCenterText(CharSequence text) { }
    public void setRotationAngle(float angle) { }
    public void setRotationEnabled(boolean enabled) { }
    public void setHighlightPerTapEnabled(boolean enabled) { }
    public void animateY(int durationMillis, Easing.EasingOption easing) { }
}
