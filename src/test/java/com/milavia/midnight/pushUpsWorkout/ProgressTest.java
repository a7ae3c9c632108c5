/*
 * Tests the progress tab, the third page of MainActivity's pager: the empty state, the weekly bar
 * chart, the per-week details chart a bar tap shows, the number of open database observers, and
 * the axis and label formatters. Charts are read through their first data set, and bars are tapped
 * with synthetic touch events at x positions taken from the bar bounds. The observer count is read
 * from Room's InvalidationTracker by reflection.
 */
package com.milavia.midnight.pushUpsWorkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.arch.core.internal.SafeIterableMap;
import androidx.room.InvalidationTracker;
import androidx.viewpager.widget.ViewPager;

import app.chart.format.EntryLabelFormatter;
import app.chart.format.FloatAxisFormatter;
import app.chart.format.WeekAxisFormatter;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.milavia.midnight.pushUpsWorkout.activityMain.MainActivity;
import com.milavia.midnight.pushupsworkout.R;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ProgressTest extends AppTestBase {

    static MainActivity openProgress() {
        MainActivity activity = startMain();
        ((ViewPager) activity.findViewById(R.id.vpMain)).setCurrentItem(2);
        idleUntil(() -> !shown(activity, R.id.pbListStatistic));
        return activity;
    }

    /** The bars of a chart as x, y pairs. */
    static List<String> bars(MainActivity activity, int chartId) {
        List<String> bars = new ArrayList<>();
        for (BarEntry entry : chart(activity, chartId).getData().getDataSetByIndex(0).getValues()) {
            // The int casts truncate, so an entry at x 3.0 and y 32.0 becomes "3:32".
            bars.add((int) entry.getX() + ":" + (int) entry.getY());
        }
        return bars;
    }

    static BarChart chart(MainActivity activity, int chartId) {
        return activity.findViewById(chartId);
    }

    static void tap(BarChart chart, float x) {
        // A down and an up at the same point and time make a tap for the chart's gesture handling,
        // and y is the chart's vertical middle.
        long now = SystemClock.uptimeMillis();
        float y = chart.getHeight() / 2f;
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Week 0 totals 12 and 15 reps and week 1 totals 17, 22 and 20, so week 1's bar stands at 22.
     */
    static void storeTwoWeeks() {
        storeCompleted(0, 0, 100L, 2, 3, 2, 2, 3);
        storeCompleted(0, 1, 200L, 3, 3, 3, 3, 3);
        storeCompleted(1, 0, 300L, 3, 4, 3, 3, 4);
        storeCompleted(1, 1, 400L, 4, 5, 4, 4, 5);
        storeCompleted(1, 2, 500L, 4, 4, 4, 4, 4);
    }

    @Test
    public void withoutCompletedWorkoutsOnlyTheEmptyTextShows() {
        MainActivity activity = openProgress();

        assertTrue(shown(activity, R.id.tvListProgressEmpty));
        assertFalse(shown(activity, R.id.tvProgressLabel));
        assertFalse(shown(activity, R.id.chartProgress));
        assertFalse(shown(activity, R.id.chartProgressDetails));
    }

    @Test
    public void eachWeekGetsABarAsHighAsItsLargestWorkoutInOrderOfFirstAppearance() {
        storeCompleted(2, 0, 100L, 5, 6, 5, 5, 6);
        storeCompleted(0, 0, 200L, 2, 3, 2, 2, 3);
        storeCompleted(2, 1, 300L, 6, 7, 6, 6, 7);
        MainActivity activity = openProgress();

        assertFalse(shown(activity, R.id.tvListProgressEmpty));
        // Week 2 was stored first, so its bar comes first at x 3 (week plus one), as tall as the
        // larger of its totals 27 and 32; week 0 follows at x 1 with 12.
        assertEquals(List.of("3:32", "1:12"), bars(activity, R.id.chartProgress));
        assertFalse(shown(activity, R.id.chartProgressDetails));
    }

    @Test
    public void tappingAWeeksBarShowsItsWorkoutsAndTappingBesideHidesThem() {
        storeTwoWeeks();
        MainActivity activity = openProgress();
        BarChart chart = chart(activity, R.id.chartProgress);
        List<BarEntry> entries = chart.getData().getDataSetByIndex(0).getValues();
        RectF first = new RectF();
        RectF second = new RectF();
        chart.getBarBounds(entries.get(0), first);
        chart.getBarBounds(entries.get(1), second);

        tap(chart, second.centerX());
        assertTrue(shown(activity, R.id.chartProgressDetails));
        // Tapping the bar of week 1 lists its workouts at x 1 to 3 with totals 3+4+3+3+4=17,
        // 4+5+4+4+5=22 and 5×4=20.
        assertEquals(List.of("1:17", "2:22", "3:20"), bars(activity, R.id.chartProgressDetails));
        // Halfway between the two bars is no bar, and the tap is expected to hide the details
        // chart.
        tap(chart, (first.right + second.left) / 2);
        assertFalse(shown(activity, R.id.chartProgressDetails));
    }

    /** The observers of the database's tables: each open query of the completed workouts holds one. */
    static int databaseObservers() {
        try {
            // mObserverMap is a private field of InvalidationTracker, so reading it by name ties
            // the test to Room's internal field.
            Field observers = InvalidationTracker.class.getDeclaredField("mObserverMap");
            observers.setAccessible(true);
            return ((SafeIterableMap<?, ?>) observers.get(db().getInvalidationTracker())).size();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void comingBackToTheTabKeepsOneQueryOpenAndClosingTheScreenEndsIt() {
        MainActivity activity = openProgress();
        ViewPager pager = activity.findViewById(R.id.vpMain);
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        pager.setCurrentItem(2);
        idleUntil(() -> !shown(activity, R.id.pbListStatistic));
        // After leaving the tab and coming back exactly one observer remains, so the query is not
        // opened twice.
        assertEquals(1, databaseObservers());

        mainController.pause().stop().destroy();
        // Destroying the activity is expected to release the last observer.
        assertEquals(0, databaseObservers());
    }

    @Test
    public void formattersLabelWholeNumbers() {
        // Labels drop the fraction toward zero: 3.7 gives "3", -0.5 gives "0", and a y of 2.9
        // gives "2".
        assertEquals("3", new WeekAxisFormatter().getAxisLabel(3.7f, null));
        assertEquals("0", new FloatAxisFormatter().getAxisLabel(-0.5f, null));
        assertEquals("2", new EntryLabelFormatter().getPointLabel(new Entry(1f, 2.9f)));
    }
}
