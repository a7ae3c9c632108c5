/*
 * Axis formatter that labels each value with its integer part, truncating toward zero: 3.9 becomes
 * "3" and -0.5 becomes "0".
 */
package app.chart.format;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;

public final class WeekAxisFormatter extends ValueFormatter {
    public WeekAxisFormatter() {
    }

    @Override
    public String getAxisLabel(float value, AxisBase axisBase) {
        return String.valueOf((int) value);
    }
}
