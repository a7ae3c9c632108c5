/* Stand-in for MPAndroidChart, which no registry here serves: only the members this app calls. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

/**
 * Draws one data set as bars over the x range of its entries, from 0 up to the largest value, with
 * axis labels and value labels from the formatters. A tap on a bar reports its entry.
 */
public class BarChart extends View {
    private static final float BAR_WIDTH = 0.8f;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    /**
     * This stub never draws the right axis, which the library draws unless it is disabled.
     */
    private final YAxis axisRight = new YAxis();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density = getResources().getDisplayMetrics().density;
    private BarData data;
    /**
     * While this is null, the stub draws nothing on an empty chart. The library shows its own
     * default no-data message.
     */
    private String noDataText;
    private boolean drawBorders;
    private OnChartValueSelectedListener listener;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        // this stand-in never zooms
    }

    public void setDescription(Description description) {
        // this stand-in draws no description
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    public void setData(BarData data) {
        this.data = data;
    }

    public BarData getData() {
        return data;
    }

    public void clear() {
        data = null;
        invalidate();
    }

    private List<BarEntry> entries() {
        // Only the first data set is used here; the library draws every set in the BarData.
        return data == null ? null : data.getDataSetByIndex(0).getValues();
    }

    /**
     * The top is the largest value rounded up to the granularity, without the extra space that the
     * library's y axis adds above the bars by default.
     */
    private float maxY() {
        float max = axisLeft.granularity;
        for (BarEntry entry : entries()) {
            max = Math.max(max, entry.getY());
        }
        return (float) Math.ceil(max / axisLeft.granularity) * axisLeft.granularity;
    }

    /** The plot area: room for the left axis labels and the x labels below. */
    private RectF contentRect() {
        float pad = axisLeft.textSize * density * 2.5f;
        return new RectF(axisLeft.enabled ? pad : 0, xAxis.textSize * density * 2,
                getWidth() - xAxis.textSize * density, getHeight() - xAxis.textSize * density * 2);
    }

    /** The rectangle of an entry's bar in pixels. */
    public void getBarBounds(BarEntry entry, RectF outputRect) {
        List<BarEntry> entries = entries();
        float minX = entries.get(0).getX();
        float maxX = minX;
        for (BarEntry each : entries) {
            minX = Math.min(minX, each.getX());
            maxX = Math.max(maxX, each.getX());
        }
        RectF content = contentRect();
        float unit = content.width() / (maxX - minX + 1);
        float left = content.left + (entry.getX() - minX + (1 - BAR_WIDTH) / 2) * unit;
        outputRect.set(left, content.bottom - content.height() * entry.getY() / maxY(),
                left + BAR_WIDTH * unit, content.bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        List<BarEntry> entries = entries();
        if (entries == null || entries.isEmpty()) {
            if (noDataText != null) {
                paint.setColor(Color.GRAY);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            }
            return;
        }
        BarDataSet set = data.getDataSetByIndex(0);
        RectF content = contentRect();
        float maxY = maxY();
        paint.setTextSize(axisLeft.textSize * density);
        paint.setTextAlign(Paint.Align.RIGHT);
        for (float value = 0; value <= maxY; value += axisLeft.granularity) {
            float y = content.bottom - content.height() * value / maxY;
            if (axisLeft.drawGridLines) {
                paint.setColor(Color.LTGRAY);
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
            if (axisLeft.enabled) {
                paint.setColor(axisLeft.textColor);
                canvas.drawText(axisLeft.valueFormatter.getAxisLabel(value, axisLeft), content.left - 4, y, paint);
            }
        }
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(content, paint);
            paint.setStyle(Paint.Style.FILL);
        }
        paint.setTextAlign(Paint.Align.CENTER);
        RectF bar = new RectF();
        for (BarEntry entry : entries) {
            getBarBounds(entry, bar);
            paint.setColor(set.color);
            canvas.drawRect(bar, paint);
            paint.setTextSize(axisLeft.textSize * density);
            paint.setColor(set.valueTextColor);
            canvas.drawText(set.valueFormatter.getPointLabel(entry), bar.centerX(), bar.top - 4, paint);
            paint.setTextSize(xAxis.textSize * density);
            paint.setColor(xAxis.textColor);
            canvas.drawText(xAxis.valueFormatter.getAxisLabel(entry.getX(), xAxis), bar.centerX(),
                    content.bottom + xAxis.textSize * density * 1.5f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null || entries() == null) {
            return super.onTouchEvent(event);
        }
        // A tap here selects a bar without drawing a highlight on it, which the library does draw.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            RectF bar = new RectF();
            for (BarEntry entry : entries()) {
                getBarBounds(entry, bar);
                if (event.getX() >= bar.left && event.getX() <= bar.right) {
                    listener.onValueSelected(entry, new Highlight(entry.getX(), entry.getY()));
                    return true;
                }
            }
            listener.onNothingSelected();
        }
        return true;
    }
}
