/*
 * Lets the user step a level value up or down and save it, closing the host activity when saving
 * completes. The view model holds the value: previousWeek and nextWeek change it, and its progress
 * LiveData, observed from onCreate, writes each new value into the level text. A tap steps once. A
 * long press starts a RepeatPressTask on the shared Handler that keeps stepping until the button
 * is released. onPause clears that handler, so no steps run while the screen is paused. Saving
 * shows a progress bar, then hides it and finishes the activity from the completion callback.
 */
package com.milavia.midnight.pushUpsWorkout.fragmentDetermineLevel;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.milavia.midnight.pushupsworkout.Ids;
import com.milavia.midnight.pushupsworkout.R;
import app.progress.WorkoutProgressViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.HashMap;

public final class DetermineLevelFragment extends Fragment {

  /**
   * These static accessors let the inner and anonymous classes below reach the handler, the view
   * model and the two view-updating methods.
   */
  public static final  Handler access$getHandler$p(DetermineLevelFragment determineLevelFragment) {
    return determineLevelFragment.handler;
  }

  public static final  WorkoutProgressViewModel access$getViewModel$p(DetermineLevelFragment determineLevelFragment) {
    return determineLevelFragment.viewModel;
  }

  public static final  void access$updateLevel(DetermineLevelFragment determineLevelFragment, int level) {
    determineLevelFragment.setLevelText(level);
  }

  public static final  void access$updateProgress(DetermineLevelFragment determineLevelFragment, boolean visible) {
    determineLevelFragment.setProgressVisible(visible);
  }

  public HashMap _$_findViewCache;
  /**
   * The Handler is bound to the looper of the thread that builds the fragment. Every repeat task
   * shares it, so one removeCallbacksAndMessages(null) call cancels all pending steps.
   */
  public final Handler handler = new Handler();
  public LiveData<Integer> levelLiveData;
  public WorkoutProgressViewModel viewModel;

  // Repeats the step every 100 ms for as long as the button stays pressed.
  public final class RepeatPressTask implements Runnable {
    /**
     * The button being held; its pressed state alone decides whether the repetition continues.
     */
    public final View button;
    public final boolean increase;

    public RepeatPressTask(boolean increase, View button) {
      this.increase = increase;
      this.button = button;
    }

    @Override
    public void run() {
      Handler handler = DetermineLevelFragment.access$getHandler$p(DetermineLevelFragment.this);
      // Clears any pending step first, so at most one task is queued at a time, even if both
      // buttons started one.
      handler.removeCallbacksAndMessages(null);
      // When the finger lifts, the button is no longer pressed and the chain stops here without
      // rescheduling.
      if (!this.button.isPressed()) {
        return;
      }
      if (this.increase) {
        DetermineLevelFragment.access$getViewModel$p(DetermineLevelFragment.this).nextWeek();
        // Each run posts a fresh task instead of looping. For example, a one-second hold runs one
        // step at once and roughly ten more at 100 ms intervals.
        DetermineLevelFragment.access$getHandler$p(DetermineLevelFragment.this).postDelayed(new DetermineLevelFragment.RepeatPressTask(this.increase, this.button), 100);
        return;
      }
      DetermineLevelFragment.access$getViewModel$p(DetermineLevelFragment.this).previousWeek();
      DetermineLevelFragment.access$getHandler$p(DetermineLevelFragment.this).postDelayed(new DetermineLevelFragment.RepeatPressTask(this.increase, this.button), 100);
    }
  }

  public void _$_clearFindViewByIdCache() {
    HashMap hashMap = this._$_findViewCache;
    if (hashMap != null) {
      hashMap.clear();
    }
  }

  // Looks up a view of the fragment's layout once and caches it by id.
  public View _$_findCachedViewById(int id) {
    if (this._$_findViewCache == null) {
      this._$_findViewCache = new HashMap();
    }
    View view = (View) this._$_findViewCache.get(id);
    if (view == null) {
      View rootView = getView();
      if (rootView == null) {
        return null;
      }
      view = rootView.findViewById(id);
      this._$_findViewCache.put(id, view);
    }
    return view;
  }

  @Override 
  public void onResume() {
    super.onResume();
    // Asks the view model to re-emit the current value, so the level text is filled on every
    // resume.
    this.viewModel.postCurrentWeek();
  }

  public final void setLevelText(int level) {
    TextView textView = (TextView) _$_findCachedViewById(Ids.tvCurrentLevel);
    textView.setText(String.valueOf(level));
  }

  public final void setProgressVisible(boolean visible) {
    if (visible) {
      ProgressBar progressBar = (ProgressBar) _$_findCachedViewById(Ids.pbDetermineLevel);
      progressBar.setVisibility(View.VISIBLE);
      return;
    }
    ProgressBar progressBar2 = (ProgressBar) _$_findCachedViewById(Ids.pbDetermineLevel);
    // INVISIBLE keeps the bar's space in the layout when hidden.
    progressBar2.setVisibility(View.INVISIBLE);
  }

  @Override 
  public void onViewCreated(View view, Bundle bundle) {
    super.onViewCreated(view, bundle);
    ((Button) _$_findCachedViewById(Ids.btnPrevious)).setOnClickListener(new View.OnClickListener() { 
      @Override 
      public final void onClick(View view) {
        DetermineLevelFragment.access$getViewModel$p(DetermineLevelFragment.this).previousWeek();
      }
    });
    ((Button) _$_findCachedViewById(Ids.btnPrevious)).setOnLongClickListener(new View.OnLongClickListener() { 
      @Override 
      public final boolean onLongClick(View view) {
        Handler handler = DetermineLevelFragment.access$getHandler$p(DetermineLevelFragment.this);
        // The view passed to the listener is the long-pressed button, so the task watches that
        // button's pressed state.
        DetermineLevelFragment.RepeatPressTask repeatPressTask = DetermineLevelFragment.this.new RepeatPressTask(false, view);
        // post returns true when the task is queued. Returning that marks the long press as
        // handled, so no extra click step follows on release.
        return handler.post(repeatPressTask);
      }
    });
    ((Button) _$_findCachedViewById(Ids.btnNext)).setOnClickListener(new View.OnClickListener() { 
      @Override 
      public final void onClick(View view) {
        DetermineLevelFragment.access$getViewModel$p(DetermineLevelFragment.this).nextWeek();
      }
    });
    ((Button) _$_findCachedViewById(Ids.btnNext)).setOnLongClickListener(new View.OnLongClickListener() { 
      @Override 
      public final boolean onLongClick(View view) {
        Handler handler = DetermineLevelFragment.access$getHandler$p(DetermineLevelFragment.this);
        DetermineLevelFragment.RepeatPressTask repeatPressTask = DetermineLevelFragment.this.new RepeatPressTask(true, view);
        return handler.post(repeatPressTask);
      }
    });
    ((Button) _$_findCachedViewById(Ids.btnSave)).setOnClickListener(new View.OnClickListener() { 
      @Override 
      public final void onClick(View view) {
        // The progress bar is shown before saving starts and is hidden only inside the callback
        // handed to saveSettingsAndFinish.
        DetermineLevelFragment.access$updateProgress(DetermineLevelFragment.this, true);
        Function0<Unit> onSaved = new Function0<Unit>() { 
          public final void onFinished() {
            DetermineLevelFragment.access$updateProgress(DetermineLevelFragment.this, false);
            // requireActivity throws if the fragment is no longer attached when this callback
            // runs.
            DetermineLevelFragment.this.requireActivity().finish();
          }

          @Override 
          public Unit invoke() {
            onFinished();
            return Unit.INSTANCE;
          }
        };
        DetermineLevelFragment.access$getViewModel$p(DetermineLevelFragment.this).saveSettingsAndFinish(onSaved);
      }
    });
  }

  @Override 
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    ViewModel model = new ViewModelProvider(this).get(WorkoutProgressViewModel.class);
    WorkoutProgressViewModel workoutProgressViewModel = (WorkoutProgressViewModel) model;
    this.viewModel = workoutProgressViewModel;
    // The level shown comes from the view model's progress LiveData. With the fragment as owner,
    // updates arrive only while it is started.
    LiveData<Integer> liveData = workoutProgressViewModel.getProgressLiveData();
    this.levelLiveData = liveData;
    liveData.observe(this, new Observer<Integer>() { 
      @Override 
      public final void onChanged(Integer num) {
        DetermineLevelFragment determineLevelFragment = DetermineLevelFragment.this;
        // Each emitted value is written to the level text as a plain integer.
        DetermineLevelFragment.access$updateLevel(determineLevelFragment, num);
      }
    });
  }

  @Override 
  public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
    // attachToRoot is false because the fragment manager attaches the returned view itself.
    return layoutInflater.inflate(R.layout.frament_determine_level, viewGroup, false);
  }

  @Override 
  public void onDestroyView() {
    super.onDestroyView();
    // Forgets views of the destroyed layout so that a recreated view is looked up fresh.
    _$_clearFindViewByIdCache();
  }

  @Override 
  public void onPause() {
    super.onPause();
    // Drops any queued repeat step, so stepping stops once the fragment leaves the foreground,
    // even if the button still reads as pressed.
    this.handler.removeCallbacksAndMessages(null);
  }
}
