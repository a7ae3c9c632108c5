package app.progress2;

import android.annotation.SuppressLint;
import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import app.db.AppDB;

import d.n.u;

import app.db.pushups.PushUpsWorkout;

import java.util.List;

public final class ProgressViewModel extends AndroidViewModel {
    /**
     * Held by the view model so the last loaded list survives a configuration change and is
     * redelivered to a new observer.
     */
    public u<List<PushUpsWorkout>> progressData = new u<>();

    public AppDB appDB;

    public ProgressViewModel(Application application) {
        super(application);

        ((com.milavia.midnight.pushUpsWorkout.Application) application).getViewModelComponent().inject(this);
    }

    public final u<List<PushUpsWorkout>> getProgressData() {
        return progressData;
    }

    @SuppressLint("CheckResult")
    public final void loadProgress() {
        // Each call starts a new subscription, and every emitted list is passed to progressData
        // through its h method.
        appDB.observeCompletedWorkouts().observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(progressData::h);
    }
}
