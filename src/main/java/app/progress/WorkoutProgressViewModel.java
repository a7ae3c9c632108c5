/*
 * Keeps the level shown on the level screen in the level field and publishes each change through
 * progressLiveData. postCurrentWeek reads the level from settings, and nextWeek and previousWeek
 * step it within the program's rows. saveSettingsAndFinish writes it back as the start row and
 * resets the training state.
 */
package app.progress;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.db.AppDB;
import app.settings.ApproachTable;
import app.settings.SettingsStore;

import io.reactivex.Maybe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** The level screen: the level is a program row, counted from 1. */
public final class WorkoutProgressViewModel extends AndroidViewModel {
    public AppDB appDB;
    public SettingsStore settings;
    public final MutableLiveData<Integer> progressLiveData = new MutableLiveData<>();
    /**
     * Counts from 1; it stays 0 until postCurrentWeek runs, so postCurrentWeek should come first.
     */
    public int level;

    public WorkoutProgressViewModel(Application application) {
        super(application);
        ((com.milavia.midnight.pushUpsWorkout.Application) application).getViewModelComponent().inject(this);
    }

    public LiveData<Integer> getProgressLiveData() {
        return progressLiveData;
    }

    /** Shows the level the user is on now. */
    public void postCurrentWeek() {
        // For example, start row 3 plus current week 2 gives level 6.
        level = settings.getCurrentWeek() + settings.getInfelicityWeek() + 1;
        progressLiveData.setValue(level);
    }

    public void nextWeek() {
        // Caps the level at the number of program rows, which is 24 with the current
        // ApproachTable.
        if (level < ApproachTable.getProgram().size()) {
            progressLiveData.setValue(++level);
        }
    }

    public void previousWeek() {
        // The floor is level 1, the first program row.
        if (level > 1) {
            progressLiveData.setValue(--level);
        }
    }

    /** Starts the program at the chosen row, empties the stored workouts, then runs onSaved. */
    @SuppressLint("CheckResult")
    public void saveSettingsAndFinish(final Function0<Unit> onSaved) {
        // Level 6 is stored as start row 5 with week and workout reset to 0, so a later
        // postCurrentWeek shows 6 again.
        settings.setInfelicityWeek(level - 1);
        settings.setCurrentWeek(0);
        settings.setCurrentWorkout(0);
        settings.setProgramStart(false);
        settings.setTimeRestBetweenWorkouts(0L);
        settings.setTimeRestBetweenApproaches(0L);
        // The settings are written before the deletes start. Both deletes run on the io scheduler,
        // and zip adds their counts and then drops the sum. onSaved runs on the main thread, and
        // only after both deletes have emitted.
        Maybe.zip(appDB.deleteAllCashPushUps(), appDB.deleteAllCompletedWorkouts(), Integer::sum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(deleted -> onSaved.invoke());
    }
}
