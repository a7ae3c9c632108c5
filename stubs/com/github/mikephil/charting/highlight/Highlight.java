/* Stand-in for MPAndroidChart, which no registry here serves: only the members this app calls. */
package com.github.mikephil.charting.highlight;

/** The selected value of a chart. */
public class Highlight {
    private final float x;
    private final float y;

    public Highlight(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
