package app.chart.format;

public final class EntryLabelFormatter extends com.github.mikephil.charting.formatter.ValueFormatter {
    public EntryLabelFormatter() {
    }

    @Override
    public String getPointLabel(com.github.mikephil.charting.data.Entry entry) {
        // A null entry yields the string "null"; otherwise the value is truncated toward zero, so
        // 2.9 shows as "2".
        return String.valueOf(entry != null ? Integer.valueOf((int) entry.getY()) : null);
    }
}
