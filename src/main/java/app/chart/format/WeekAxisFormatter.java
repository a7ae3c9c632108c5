package app.chart.format;

public final class WeekAxisFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {
    public WeekAxisFormatter() {
    }

    @Override
    public String getAxisLabel(float value, com.github.mikephil.charting.components.AxisBase axisBase) {
        // Same truncation as the float axis: 4.99 is labelled "4".
        return String.valueOf((int) value);
    }
}
