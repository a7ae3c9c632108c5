/*
 * Chart value formatter that labels each point with its Y value truncated toward zero, so 7.9
 * shows as "7".
 */
package app.chart.format;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;

public final class EntryLabelFormatter extends ValueFormatter {
    public EntryLabelFormatter() {
    }

    @Override
    public String getPointLabel(Entry entry) {
        // A null entry yields the text "null", because String.valueOf receives a null Integer.
        return String.valueOf(entry != null ? Integer.valueOf((int) entry.getY()) : null);
    }
}
