package app.db.cashpushups;

import g.a.g_2;

public interface CashPushUpsDao {

    /**
     * Emits null when no row matches the week and workout pair.
     */
    g_2<CashPushUpsWorkout> getWorkout(int week, int workoutNumber);

    g_2<Long> insert(CashPushUpsWorkout workout);

    // Deletes all workouts and emits the number of deleted rows
    g_2<Integer> count();
}
