package app.chart.format;

public final class FloatAxisFormatter extends e.c.a.a.f.c_2 {
    public FloatAxisFormatter() {
    }

    @Override
    public String a(float value, e.c.a.a.d.a axisBase) {
        // The cast truncates toward zero, so 3.7 becomes "3" and -0.5 becomes "0".
        return String.valueOf((int) value);
    }
}
