/*
 * Axis formatter that drops the fractional part of each axis value, so 2.7 shows as "2" and -1.5
 * as "-1".
 */
package app.chart.format;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.ValueFormatter;

public final class FloatAxisFormatter extends ValueFormatter {
    public FloatAxisFormatter() {
    }

    @Override
    public String getAxisLabel(float value, AxisBase axisBase) {
        return String.valueOf((int) value);
    }
}
