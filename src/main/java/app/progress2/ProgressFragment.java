/*
 * Shows completed push-up workouts as two bar charts: a weekly chart with one bar per week, and a
 * details chart with one bar per workout in the week the user taps. On creation the fragment gets
 * its view model and observes its list. Each resume shows the loader and asks the view model to
 * load. Each emitted list either switches the screen to the empty message or is grouped into
 * processedData and drawn. Selection callbacks read processedData to build the details chart, and
 * all views are reached through a cache that is emptied when the view is destroyed.
 */
package app.progress2;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.milavia.midnight.pushupsworkout.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import kotlin.collections.CollectionsKt;

import app.Ids;
import com.milavia.midnight.pushUpsWorkout.components.base.BaseFragment;
import app.chart.format.EntryLabelFormatter;
import app.chart.format.FloatAxisFormatter;
import app.chart.format.WeekAxisFormatter;
import app.db.pushups.PushUpsWorkout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public final class ProgressFragment extends BaseFragment implements OnChartValueSelectedListener {
    public ProgressViewModel viewModel;
    public LiveData<List<PushUpsWorkout>> liveData;
    /**
     * Cache of views keyed by id, created lazily by findCachedView and emptied by onResumeContent;
     * it must only ever hold views from the current view hierarchy.
     */
    public HashMap<Integer, View> viewById;

    /**
     * Workouts grouped by their week key, in the order each week first appears in the last list
     * given to populateChart; showDetailsChart reads it when a weekly bar is selected.
     */
    public LinkedHashMap<Integer, ArrayList<PushUpsWorkout>> processedData = new LinkedHashMap<>();

    @Override
    public void onResumeContent() {
        // Emptying the cache drops views of a destroyed hierarchy, so the next lookup searches the
        // new hierarchy instead of returning stale views.
        if(viewById != null) {
            viewById.clear();
        }
    }

    // Looks a view up by id once and caches it for later calls.
    public View findCachedView(int id) {
        // The map is built on first use because lookups can happen before onResumeContent has ever
        // run.
        if(viewById == null) {
            viewById = new HashMap<>();
        }
        View view = viewById.get(id);
        // A null entry, from an id with no matching view, is searched for again on every call
        // rather than being treated as cached.
        if(view == null) {
            View root = getView();
            // Before a view exists, or after it is gone, there is nothing to search, so null is
            // returned and nothing is cached.
            if(root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewById.put(id, view);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // let the screen turn off again
        Activity window = getActivity();
        if (window instanceof Activity && window.getWindow() != null) window.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        );

        // The loader shown here is hidden by the observer registered in onCreate once progressData
        // delivers a list.
        setLoadingVisible(true);
        viewModel.loadProgress();
    }

    /**
     * Applies shared axis, gesture and formatter styling, with steps of 1 on the x axis and 10 on
     * the left axis; a non-null listener makes this fragment receive selections, which
     * onViewCreated requests only for the weekly chart.
     */
    public final void styleChart(BarChart chart, OnChartValueSelectedListener listener) {
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextSize(12f);
        xAxis.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorBlack));
        xAxis.setDrawGridLines(false);
        xAxis.setGranularity(1f);

        YAxis yAxis = chart.getAxisLeft();
        yAxis.setTextSize(12f);
        yAxis.setTextColor(ContextCompat.getColor(requireContext(), R.color.colorBlack));
        yAxis.setDrawAxisLine(false);
        yAxis.setDrawGridLines(true);
        yAxis.setGranularity(10f);

        chart.setDrawBorders(false);

        AxisBase leftAxis = chart.getAxisLeft();
        leftAxis.setValueFormatter(new FloatAxisFormatter());

        AxisBase bottomAxis = chart.getXAxis();
        bottomAxis.setValueFormatter(new WeekAxisFormatter());

        chart.setDoubleTapToZoomEnabled(false);

        ComponentBase rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);

        chart.setDescription(null);
        chart.setNoDataText(null);

        if(listener != null) chart.setOnChartValueSelectedListener(this);
    }

    public final void populateChart(List<PushUpsWorkout> dataList) {
        // Old groups and chart data are cleared first so weeks from an earlier list never carry
        // over into this one.
        processedData.clear();
        ((BarChart) findCachedView(Ids.chartProgress)).clear();

        for(PushUpsWorkout workout : dataList) {
            int week = workout.getWeek();
            // Weeks are added in first-seen order, so bar entries follow the order of dataList
            // rather than sorted week numbers.
            if(!processedData.containsKey(week)){
                processedData.put(week, new ArrayList<>());
            }
            ArrayList<PushUpsWorkout> listWeek = processedData.get(week);
            if(listWeek != null) {
                listWeek.add(workout);
            }
        }

        // With no workouts the chart stays cleared and no data set is built.
        if(processedData.isEmpty()) return;

        ArrayList<BarEntry> barEntries = new ArrayList<>();

        for(Integer it : processedData.keySet()) {
            // The x value is the week key plus one, so week key 0 becomes bar 1; onValueSelected
            // subtracts the one again.
            int week = 1+it;
            int reps = 0;
            ArrayList<PushUpsWorkout> list = processedData.get(it);

            for(PushUpsWorkout workout : list) {
                // A week's bar is the largest value sumOfInt returns over all of that week's workouts;
                // a week whose values are all zero or less keeps a bar of 0.
                int maxReps = CollectionsKt.sumOfInt(workout.getApproaches().getList());
                if(maxReps > reps) reps = maxReps;
            }

            BarEntry entry = new BarEntry(week, reps);
            barEntries.add(entry);
        }

        BarDataSet set = new BarDataSet(barEntries, getString(R.string.progress_data_amount_label));
        set.setValueFormatter(new EntryLabelFormatter());
        set.setColor(ContextCompat.getColor(requireContext(), R.color.colorAccent));
        set.setValueTextColor(Color.BLACK);
        BarChart chart = (BarChart) findCachedView(Ids.chartProgress);
        chart.setData(new BarData(set));
        ((BarChart) findCachedView(Ids.chartProgress)).invalidate();
        // Any open details belonged to the previous data, and setEmptyVisible(false) has just
        // shown them, so they are hidden until a bar is selected.
        setDetailsVisible(false);
    }

    public final void showDetailsChart(int week) {
        // A week key absent from processedData leaves the details chart and its visibility
        // unchanged.
        if(!processedData.containsKey(week)) return;
        ((BarChart) findCachedView(Ids.chartProgressDetails)).clear();
        ArrayList<BarEntry> barEntries = new ArrayList<>();
        int workoutsCount = 0;
        ArrayList<PushUpsWorkout> wkList = processedData.get(week);
        // Each workout becomes one bar at x 1, 2, 3 and so on in list order, with the sumOfInt
        // total of its approaches as height; a week with three workouts gives bars at 1, 2 and 3.
        if(wkList != null) for(PushUpsWorkout workout : wkList) {
            int reps = CollectionsKt.sumOfInt(workout.getApproaches().getList());
            BarEntry entry = new BarEntry(1+workoutsCount, reps);
            barEntries.add(entry);
            workoutsCount++;
        }

        BarDataSet set = new BarDataSet(barEntries,
                getString(R.string.progress_data_amount_label));
        set.setValueFormatter(new EntryLabelFormatter());
        set.setColor(ContextCompat.getColor(requireContext(), R.color.colorAccent));
        set.setValueTextColor(Color.BLACK);
        BarChart chart = (BarChart) findCachedView(Ids.chartProgressDetails);
        chart.setData(new BarData(set));
        ((BarChart) findCachedView(Ids.chartProgressDetails)).invalidate();
        setDetailsVisible(true);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only the weekly chart gets this fragment as its selection listener; the details chart is
        // styled without one.
        BarChart chartProgress = (BarChart) findCachedView(Ids.chartProgress);
        styleChart(chartProgress, this);

        BarChart chartProgressDetails = (BarChart) findCachedView(Ids.chartProgressDetails);
        styleChart(chartProgressDetails, null);
    }

    /**
     * The details label and chart are toggled together; GONE removes them from the layout instead
     * of leaving empty space.
     */
    public final void setDetailsVisible(boolean visible) {
        int visibility;

        if(visible) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }

        TextView tvProgressDetailsLabel = (TextView) findCachedView(Ids.tvProgressDetailsLabel);
        tvProgressDetailsLabel.setVisibility(visibility);

        BarChart chartProgressDetails = (BarChart) findCachedView(Ids.chartProgressDetails);
        chartProgressDetails.setVisibility(visibility);
    }

    /**
     * When empty, every label and chart is removed and only the empty message shows; otherwise all
     * are shown, including the details, which populateChart then hides again.
     */
    public final void setEmptyVisible(boolean visible) {
        if(visible) {
            TextView tvProgressLabel = (TextView) findCachedView(Ids.tvProgressLabel);
            tvProgressLabel.setVisibility(View.GONE);

            BarChart chartProgress = (BarChart) findCachedView(Ids.chartProgress);
            chartProgress.setVisibility(View.GONE);

            TextView tvProgressDetailsLabel = (TextView) findCachedView(Ids.tvProgressDetailsLabel);
            tvProgressDetailsLabel.setVisibility(View.GONE);

            BarChart chartProgressDetails = (BarChart) findCachedView(Ids.chartProgressDetails);
            chartProgressDetails.setVisibility(View.GONE);

            TextView tvListStatEmpty = (TextView) findCachedView(Ids.tvListProgressEmpty);
            tvListStatEmpty.setVisibility(View.VISIBLE);
        } else {
            TextView tvListStatEmpty = (TextView) findCachedView(Ids.tvListProgressEmpty);
            tvListStatEmpty.setVisibility(View.GONE);

            TextView tvProgressLabel = (TextView) findCachedView(Ids.tvProgressLabel);
            tvProgressLabel.setVisibility(View.VISIBLE);

            BarChart chartProgress = (BarChart) findCachedView(Ids.chartProgress);
            chartProgress.setVisibility(View.VISIBLE);

            TextView tvProgressDetailsLabel = (TextView) findCachedView(Ids.tvProgressDetailsLabel);
            tvProgressDetailsLabel.setVisibility(View.VISIBLE);

            BarChart chartProgressDetails = (BarChart) findCachedView(Ids.chartProgressDetails);
            chartProgressDetails.setVisibility(View.VISIBLE);
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the progress bar's space in the layout after loading ends.
     */
    public final void setLoadingVisible(boolean visible) {
        ProgressBar pbList = (ProgressBar) findCachedView(Ids.pbListStatistic);

        if(visible) {
            pbList.setVisibility(View.VISIBLE);
        } else {
            pbList.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {
        // Bar x values are week keys plus one, so subtracting one gives the processedData key; the
        // cast truncates, so x 3.0 gives week key 2.
        showDetailsChart((int) (e.getX() - 1));
    }

    @Override
    public void onNothingSelected() {
        // Clearing the selection hides the details chart but leaves its data in place until the
        // next selection.
        setDetailsVisible(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The view model is scoped to this fragment, so it and its subscription outlive view
        // recreation but not the fragment itself.
        viewModel = new ViewModelProvider(this).get(ProgressViewModel.class);

        liveData = viewModel.getProgressData();

        // The fragment, not its view, is the lifecycle owner here; a null or empty list shows the
        // empty state and skips drawing, and the loader is hidden in both cases.
        liveData.observe(this, (List<PushUpsWorkout> dataList) -> {
            boolean isEmpty = dataList == null || dataList.isEmpty();
            setEmptyVisible(isEmpty);
            if(!isEmpty) {
                populateChart(dataList);
            }
            setLoadingVisible(false);
        });
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_progress, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the view cache here stops views of the destroyed hierarchy from being held or
        // returned by later lookups.
        onResumeContent();
    }
}
