/* Stand-in for MPAndroidChart, which no registry here serves: only the members this app calls. */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

public class BarDataSet {
    private final List<BarEntry> values;
    public final String label;
    /**
     * Plain blue here; the library's default data set color is light blue.
     */
    public int color = Color.BLUE;
    public int valueTextColor = Color.BLACK;
    public ValueFormatter valueFormatter = new ValueFormatter();

    public BarDataSet(List<BarEntry> values, String label) {
        this.values = values;
        this.label = label;
    }

    public List<BarEntry> getValues() {
        return values;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }
}
