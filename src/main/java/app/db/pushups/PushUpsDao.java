package app.db.pushups;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.List;

public interface PushUpsDao {

    /**
     * The stream queries again and emits a new list whenever the pushUpsWorkouts table changes.
     */
    Flowable<List<PushUpsWorkout>> getAll();

    Maybe<Long> insert(PushUpsWorkout workout);

    // Deletes all workouts and emits the number of deleted rows
    Maybe<Integer> deleteAll();
}
