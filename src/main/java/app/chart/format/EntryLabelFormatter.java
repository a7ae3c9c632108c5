package app.chart.format;

public final class EntryLabelFormatter extends e.c.a.a.f.c_2 {
    public EntryLabelFormatter() {
    }

    @Override
    public String b(e.c.a.a.e.c_2 entry) {
        // A null entry yields the string "null"; otherwise the value is truncated toward zero, so
        // 2.9 shows as "2".
        return String.valueOf(entry != null ? Integer.valueOf((int) entry.e()) : null);
    }
}
