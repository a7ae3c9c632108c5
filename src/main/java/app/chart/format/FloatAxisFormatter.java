package app.chart.format;

public final class FloatAxisFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {
    public FloatAxisFormatter() {
    }

    @Override
    public String getAxisLabel(float value, com.github.mikephil.charting.components.AxisBase axisBase) {
        // The cast truncates toward zero, so 3.7 becomes "3" and -0.5 becomes "0".
        return String.valueOf((int) value);
    }
}
