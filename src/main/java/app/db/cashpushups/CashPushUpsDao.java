package app.db.cashpushups;

import io.reactivex.Maybe;

public interface CashPushUpsDao {

    /**
     * Emits null when no row matches the week and workout pair.
     */
    Maybe<CashPushUpsWorkout> getWorkout(int week, int workoutNumber);

    Maybe<Long> insert(CashPushUpsWorkout workout);

    // Deletes all workouts and emits the number of deleted rows
    Maybe<Integer> deleteAll();
}
