/*
 * Runs a workout screen's state: it loads or starts the current session from the database, counts
 * reps per approach, moves through approaches and workouts, and times two rest windows. One window
 * is the rest between approaches, measured from the timestamp in getTimeRestBetweenApproaches plus
 * getValueRestBetweenApproaches. The other is a fixed 24-hour lock measured from
 * getTimeRestBetweenWorkouts. Both timestamps live in SettingsStore, so they survive the view
 * model. Every change to the session goes through publishApproach, which exposes a copy and
 * decides whether the 24-hour lock is still active.
 */
package app.workout.main;

import android.annotation.SuppressLint;
import android.app.Application;
import android.os.Build;
import android.os.CountDownTimer;

import androidx.lifecycle.AndroidViewModel;

import app.base.event.SingleLiveEvent;
import app.customization.item.RemainderInfo;
import app.db.cashpushups.CashPushUpsWorkout;
import app.db.pushups.Approaches;
import app.db.pushups.PushUpsWorkout;
import app.reminder.scheduler.RemainderScheduler;
import app.settings.ApproachTable;
import app.settings.SettingsStore;
import app.settings.WorkoutUtils;
import app.stats.StatsRepository;
import app.workout.type.NotificationScheduler;
import app.workout.type.RemainderType;

import app.db.AppDB;

import d.n.u;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableMaybeObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public final class WorkoutViewModel extends AndroidViewModel {

  /**
   * Set by the injected component during the constructor's inject call, so none of these fields
   * may be read before that call.
   */
  public AppDB appDB;
  public SettingsStore settings;
  public StatsRepository alarmManagerNotifications;
  public RemainderScheduler alarmManagerRemainders;
  public NotificationScheduler notifications;

  public u<CashPushUpsWorkout> approachUpdates = new u<>();
  public u<Boolean> workoutEnabled = new u<>();
  public u<Boolean> restFinished = new u<>();
  public u<Boolean> restRunning = new u<>();
  public u<String> restText = new u<>();
  public CashPushUpsWorkout currentApproach;
  public SingleLiveEvent<String> messages = new SingleLiveEvent<>();
  public CountDownTimer workoutTimer;
  public CountDownTimer restTimer;

  public WorkoutViewModel(Application application) {
    super(application);
    ((com.milavia.midnight.pushUpsWorkout.Application) application).getViewModelComponent().inject(this);
    // When the test flag is set, every stored reminder is cancelled and the flag is cleared, so
    // this runs once per flag.
    if (settings.isTest()) {
      for (RemainderInfo remainderInfo : settings.getKeyRemainder()) {
        alarmManagerRemainders.cancelRemainder(remainderInfo);
      }
      settings.setTest(false);
    }
  }

  @SuppressLint("CheckResult")
  public final void loadCurrentApproach() {
    // The Maybe yields onSuccess for a stored session of this week and workout, or onComplete when
    // none exists. Both paths build a fresh session from the program row at currentWeek plus
    // infelicityWeek; the new ArrayList keeps rep edits out of that table.
    appDB.getCashPushUpsRange(settings.getCurrentWeek(), settings.getCurrentWorkout())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new DisposableMaybeObserver<CashPushUpsWorkout>() {
          @Override
          public void onSuccess(CashPushUpsWorkout approach) {
            // a finished or stale (older than 2.5 hours) session is replaced by a fresh one
            currentApproach = approach.getWorkoutDone() || System.currentTimeMillis() - approach.getDate() > 15 * 60 * 1000 * 10
                ? new CashPushUpsWorkout(0L,
                    new Approaches(new ArrayList<Integer>(
                        ApproachTable.getProgram().get(settings.getCurrentWeek() + settings.getInfelicityWeek()))),
                    0,
                    settings.getCurrentWeek(),
                    settings.getCurrentWorkout(),
                    false,
                    System.currentTimeMillis())
                : approach;
            publishApproach(currentApproach);
          }

          @Override
          public void onComplete() {
            currentApproach = new CashPushUpsWorkout(0L,
                new Approaches(new ArrayList<Integer>(
                    ApproachTable.getProgram().get(settings.getCurrentWeek() + settings.getInfelicityWeek()))),
                0,
                settings.getCurrentWeek(),
                settings.getCurrentWorkout(),
                false,
                System.currentTimeMillis());
            publishApproach(currentApproach);
          }

          @Override
          public void onError(Throwable e) {
            // A load error posts null, which the screen reports.
            approachUpdates.h(null);
          }
        });
  }

  /**
   * Stops both timers. If more than 24 hours have passed since the last workout timestamp, it also
   * stores the session.
   */
  public final void resumeSession() {
    if (restTimer != null) {
      restTimer.cancel();
    }
    if (workoutTimer != null) {
      workoutTimer.cancel();
    }
    if (System.currentTimeMillis() -
        settings.getTimeRestBetweenWorkouts() > 86400000L)
      saveApproach(currentApproach);
  }

  public final u<CashPushUpsWorkout> getApproachUpdates() {
    return approachUpdates;
  }

  public final u<Boolean> getWorkoutEnabled() {
    return workoutEnabled;
  }

  public final u<Boolean> getRestFinished() {
    return restFinished;
  }

  public final u<Boolean> getRestRunning() {
    return restRunning;
  }

  public final u<String> getRestText() {
    return restText;
  }

  public final SettingsStore getSettings() {
    return settings;
  }

  public final SingleLiveEvent<String> getMessages() {
    return messages;
  }

  /**
   * The repsCount < 0 check drops an increment that would overflow past Integer.MAX_VALUE.
   */
  public final void incrementReps() {
    if (isInRestPeriod()) return;
    CashPushUpsWorkout approach = currentApproach;
    if (approach != null && !approach.getWorkoutDone()) {
      // Reps are stored per approach, and getApproach is the index of the current approach in that
      // list.
      int repsCount = approach.getApproaches().getList().get(approach.getApproach()) + 1;
      if (repsCount < 0) return;
      approach.getApproaches().getList().set(approach.getApproach(), repsCount);
      publishApproach(approach);
    }
  }

  /**
   * Stops at zero: for example, 0 reps gives repsCount -1, and the method returns without
   * publishing.
   */
  public final void decrementReps() {
    if (isInRestPeriod()) return;
    CashPushUpsWorkout approach = currentApproach;
    if (approach != null && !approach.getWorkoutDone()) {
      int repsCount = approach.getApproaches().getList().get(approach.getApproach()) - 1;
      if (repsCount < 0) return;
      approach.getApproaches().getList().set(approach.getApproach(), repsCount);
      publishApproach(approach);
    }
  }

  /**
   * Publishes a new object whose week and workout are one higher than stored, so observers never
   * see the stored zero-based counters. The 24-hour lock is re-evaluated on every publish.
   */
  public final void publishApproach(CashPushUpsWorkout cashPushUpsApproach) {
    if (cashPushUpsApproach != null) {
      approachUpdates.h(new CashPushUpsWorkout(cashPushUpsApproach.getId(), cashPushUpsApproach.getApproaches(),
          cashPushUpsApproach.getApproach(), cashPushUpsApproach.getWeek() + 1, cashPushUpsApproach.getWorkout() + 1,
          cashPushUpsApproach.getWorkoutDone(), cashPushUpsApproach.getDate()));
      if (System.currentTimeMillis() - settings.getTimeRestBetweenWorkouts() <= 86400000L) {
        restFinished.h(Boolean.FALSE);
        // Starts a lock timer for the remainder of the 24 hours. For example, a workout finished
        // 20 hours ago leaves 86400000 - 72000000 = 14400000 ms, which is 4 hours.
        startRestLockTimer(86400000L - (System.currentTimeMillis() - settings.getTimeRestBetweenWorkouts()));
      } else {
        restFinished.h(Boolean.TRUE);
      }
    }
  }

  public final void cancelRest() {
    // Zeroing the timestamp makes the check in resumeRest fail, so the rest countdown does not
    // restart later. The alarm id matches the one scheduled in completeApproach.
    settings.setTimeRestBetweenApproaches(0L);
    if (restTimer != null) {
      restTimer.cancel();
    }
    alarmManagerNotifications.cancelAlarm(755002331);
    restRunning.h(Boolean.FALSE);
  }

  public final void finishWorkout(CashPushUpsWorkout approach) {
    if (approach != null) {
      // If the session's list is shorter than the program row, the workout is not stored and the
      // counters do not advance. The rest timestamp is still set, which starts the 24-hour lock.
      if (approach.getApproaches().getList().size() - 1
          < ApproachTable.getProgram().get(settings.getCurrentWeek() + settings.getInfelicityWeek()).size() - 1) {
        settings.setTimeRestBetweenWorkouts(
            System.currentTimeMillis());
        resumeRest();
        messages.h("dialogUnfinishedWorkout");
        return;
      }
      appDB.insertCompletedWorkout(
          new PushUpsWorkout(approach.getApproaches(),
              approach.getWeek(),
              approach.getWorkout(),
              System.currentTimeMillis()))
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new DisposableMaybeObserver<Long>() {
            @Override
            public void onSuccess(Long rowId) {
              onRowInserted(rowId);
            }

            @Override
            public void onComplete() {}

            @Override
            public void onError(Throwable e) {
              // The workout is not stored: the screen reports it, and the week and workout stay.
              approachUpdates.h(null);
            }

            public void onRowInserted(long rowId) {
              // Advances to the next workout. After the last one, the workout resets to 0 and the
              // week moves up only if another program row exists. For example, with max 2 and
              // current workout 2, 3 > 2 gives workout 0 and week + 1; on the last row the week
              // stays.
              if (settings.getCurrentWorkout() + 1 > settings.getMaxNumberOfWorkouts()) {
                if (settings.getCurrentWeek() + settings.getInfelicityWeek() + 1 <= ApproachTable.getProgram().size() - 1) {
                  settings.setCurrentWeek(settings.getCurrentWeek() + 1);
                }
                settings.setCurrentWorkout(0);
              } else {
                settings.setCurrentWorkout(settings.getCurrentWorkout() + 1);
              }
              settings.setTimeRestBetweenWorkouts(System.currentTimeMillis());
              resumeRest();
              messages.h("dialogFinishedWorkout");
            }
          });
    }
  }

  /**
   * Approaches are capped at five: on index 4, the next index 5 marks the session done instead of
   * moving the index.
   */
  public final void completeApproach() {
    if (isInRestPeriod()) return;
    CashPushUpsWorkout approach = currentApproach;
    if (approach != null && !approach.getWorkoutDone()) {
      int nextApproach = approach.getApproach() + 1;
      if (nextApproach >= 5) {
        approach.setWorkoutDone(true);
      } else {
        approach.setApproach(nextApproach);
      }
      publishApproach(approach);
      // The session is stored on every approach, not only at the end, so loadCurrentApproach can
      // resume it within the 2.5-hour window.
      saveApproach(approach);
      if (approach.getWorkoutDone()) {
        finishWorkout(approach);
        notifyApproachChannel();
        if (settings.isNotificationRestBetweenWorkouts()) {
          alarmManagerNotifications.scheduleAlarm(765002331,
              System.currentTimeMillis() + 86400000L
          );
        }
      } else {
        // Records the rest start before the timer is computed, so the countdown is roughly the
        // full configured rest.
        settings.setTimeRestBetweenApproaches(System.currentTimeMillis());
        startRestDisplayTimer(
            settings.getTimeRestBetweenApproaches() + settings.getValueRestBetweenApproaches() -
                System.currentTimeMillis());
        alarmManagerNotifications.scheduleAlarm(755002331,
            System.currentTimeMillis() + settings.getValueRestBetweenApproaches());
        restRunning.h(Boolean.TRUE);
      }
    }
  }

  /**
   * A notification is shown here only below API 26.
   */
  public final void notifyApproachChannel() {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
      notifications.showNotification(RemainderType.APPROACH, 755002331);
    }
  }

  /**
   * loadCurrentApproach runs asynchronously, so currentApproach may still be the old value when
   * this method returns. The rest countdown resumes only inside the window. For example, a 90000
   * ms rest that began 30000 ms ago resumes with 60000 ms left.
   */
  public final void resumeRest() {
    loadCurrentApproach();
    workoutEnabled.h(settings.isProgramStart());
    if (System.currentTimeMillis() - settings.getTimeRestBetweenApproaches() <= settings.getValueRestBetweenApproaches()) {
      startRestDisplayTimer(
          settings.getTimeRestBetweenApproaches() + settings.getValueRestBetweenApproaches() - System.currentTimeMillis());
      restRunning.h(Boolean.TRUE);
    }
  }

  /**
   * Only onFinish matters here: it ends the 24-hour lock. Any earlier timer is cancelled, so at
   * most one lock timer runs at a time.
   */
  public final void startRestLockTimer(long restTime) {
    if (workoutTimer != null) {
      workoutTimer.cancel();
    }
    workoutTimer = new CountDownTimer(restTime, 1000L) {
      @Override
      public void onTick(long millisUntilFinished) {}

      @Override
      public void onFinish() {
        restFinished.h(Boolean.TRUE);
      }
    }.start();
  }

  /**
   * Gives restText a formatted remaining time every second, and clears it and restRunning when the
   * rest ends.
   */
  public final void startRestDisplayTimer(long restTime) {
    if (restTimer != null) {
      restTimer.cancel();
    }
    restTimer = new CountDownTimer(restTime, 1000L) {
      @Override
      public void onTick(long millisUntilFinished) {
        restText.h(WorkoutUtils.formatDuration(millisUntilFinished));
      }

      @Override
      public void onFinish() {
        restText.h("");
        restRunning.h(Boolean.FALSE);
      }
    }.start();
  }

  /**
   * Used as a guard by the rep and approach actions. The rest message is queued as a side effect
   * whenever the lock is active.
   */
  public final boolean isInRestPeriod() {
    boolean inRest =
        System.currentTimeMillis() - settings.getTimeRestBetweenWorkouts() <= 86400000L
            ? true : false;
    if (inRest) messages.h("dialogRestBetweenWorkouts");
    return inRest;
  }

  public final void saveApproach(CashPushUpsWorkout approach) {
    if (approach != null) {
      appDB.insertCashPushUps(approach)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new RowIdObserver());
    }
  }

  /**
   * Ignores the inserted row id and any error, so a failed save goes unnoticed here.
   */
  public static final class RowIdObserver extends DisposableMaybeObserver<Long> {
    @Override
    public void onSuccess(Long rowId) {
      onRowInserted(rowId);
    }

    @Override
    public void onComplete() {}

    @Override
    public void onError(Throwable e) {}

    public void onRowInserted(long rowId) {}
  }
}
