// Plain stand-in for MPAndroidChart (com.github.mikephil.charting, a chart renderer; not served).
// Written from how this app calls it; not the library's code. It keeps what it is given and draws nothing.
package com.github.mikephil.charting.animation;

/** The easing curves a chart animation may be given; the stand-in does not animate. */
public class Easing {
    /**
     * Only EaseInOutQuad exists here; the library's EasingOption has many more curves.
     */
    public enum EasingOption { EaseInOutQuad }
}
