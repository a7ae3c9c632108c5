/* Stand-in for MPAndroidChart, which no registry here serves: only the members this app calls. */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.data.Entry;

/** Turns axis values and bar values into label text. */
public class ValueFormatter {
    public String getAxisLabel(float value, AxisBase axis) {
        return String.valueOf(value);
    }

    public String getPointLabel(Entry entry) {
        return String.valueOf(entry.getY());
    }
}
