/*
 * Holds the completed-workout list for the progress screen, filled from the database on the main
 * thread through an Rx subscription that is kept until the view model is cleared.
 */
package app.progress2;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.db.AppDB;

import d.n.u;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import app.db.pushups.PushUpsWorkout;

import java.util.List;

public final class ProgressViewModel extends AndroidViewModel {
    public u<List<PushUpsWorkout>> progressData = new u<>();

    /**
     * Assigned from outside after construction; loadProgress dereferences it, so it must be set
     * before the first load.
     */
    public AppDB appDB;

    public Disposable progressSubscription;

    public ProgressViewModel(Application application) {
        super(application);

        ((com.milavia.midnight.pushUpsWorkout.Application) application).getViewModelComponent().inject(this);
    }

    public final u<List<PushUpsWorkout>> getProgressData() {
        return progressData;
    }

    @SuppressLint("CheckResult")
    public final void loadProgress() {
        // Each call replaces the previous subscription, and every emitted list is passed to
        // progressData through its h method.
        if (progressSubscription != null) progressSubscription.dispose();
        progressSubscription = appDB.observeCompletedWorkouts().observeOn(AndroidSchedulers.mainThread()).subscribe(progressData::h);
    }

    @Override
    protected void onCleared() {
        // Disposing here stops database emissions once the view model is cleared, so nothing
        // reaches progressData afterwards.
        if (progressSubscription != null) progressSubscription.dispose();
    }
}
