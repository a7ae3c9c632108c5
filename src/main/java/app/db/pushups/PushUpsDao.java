package app.db.pushups;

import g.a.c_2;
import g.a.g_2;

import java.util.List;

public interface PushUpsDao {

    /**
     * The stream queries again and emits a new list whenever the pushUpsWorkouts table changes.
     */
    c_2<List<PushUpsWorkout>> getAll();

    g_2<Long> insert(PushUpsWorkout workout);

    // Deletes all workouts and emits the number of deleted rows
    g_2<Integer> count();
}
