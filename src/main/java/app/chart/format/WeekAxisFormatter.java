package app.chart.format;

public final class WeekAxisFormatter extends e.c.a.a.f.c_2 {
    public WeekAxisFormatter() {
    }

    @Override
    public String a(float value, e.c.a.a.d.a axisBase) {
        // Same truncation as the float axis: 4.99 is labelled "4".
        return String.valueOf((int) value);
    }
}
