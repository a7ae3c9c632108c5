/*
 * Exercises the app database through AppTestBase's helpers, blocking on each Maybe and reading
 * sessions back by week and workout. It covers one saved session, the completed-workouts stream
 * re-emitting after an insert, both delete calls with their row counts, and an empty reps list.
 */
package com.milavia.midnight.pushUpsWorkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.db.cashpushups.CashPushUpsWorkout;
import app.db.pushups.PushUpsWorkout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class AppDbTest extends AppTestBase {

    @Test
    public void savedSessionIsReadBackByWeekAndWorkout() {
        CashPushUpsWorkout session = new CashPushUpsWorkout(0L, reps(3, 4, 3, 3, 4), 2, 1, 2, false, 1000L);
        await(db().insertCashPushUps(session));

        // The session is found under week 1, workout 2, while workout 0 of the same week finds
        // nothing and reads as null.
        assertEquals(session, storedSession(1, 2));
        assertNull(storedSession(1, 0));
    }

    @Test
    public void secondSaveReplacesTheFirst() {
        await(db().insertCashPushUps(new CashPushUpsWorkout(0L, reps(2, 3, 2, 2, 3), 0, 0, 0, false, 1L)));
        await(db().insertCashPushUps(new CashPushUpsWorkout(0L, reps(2, 3, 2, 2, 3), 0, 0, 1, false, 2L)));

        // After the second insert the row for workout 0 is gone, so the test expects an insert to
        // replace the stored session rather than add a second one.
        assertNull(storedSession(0, 0));
        assertEquals(1, storedSession(0, 1).getWorkout());
    }

    @Test
    public void completedWorkoutsAreEmittedAgainAfterAnInsert() {
        storeCompleted(0, 0, 100L, 2, 3, 2, 2, 3);
        List<List<PushUpsWorkout>> emitted = new ArrayList<>();
        Disposable subscription = db().observeCompletedWorkouts()
                .observeOn(AndroidSchedulers.mainThread()).subscribe(emitted::add);
        // The first emission already holds the row stored before subscribing, and it lands on the
        // main looper that idleUntil drains.
        idleUntil(() -> emitted.size() == 1);
        assertEquals(1, emitted.get(0).size());

        storeCompleted(0, 1, 200L, 3, 4, 3, 3, 4);
        idleUntil(() -> emitted.size() == 2);
        assertEquals(2, emitted.get(1).size());
        // Index 1 of the second list is the row stored second, the one with date 200.
        assertEquals(reps(3, 4, 3, 3, 4), emitted.get(1).get(1).getApproaches());
        subscription.dispose();
    }

    @Test
    public void deleteAllCallsEmptyBothTablesAndReturnHowManyRowsWent() {
        await(db().insertCashPushUps(new CashPushUpsWorkout()));
        storeCompleted(0, 0, 100L, 1);
        storeCompleted(0, 1, 200L, 1);

        // One session and two completed rows were stored, so the counts are 1 and 2, and deleting
        // from the now empty session table reports 0.
        assertEquals(1, (int) await(db().deleteAllCashPushUps()));
        assertEquals(2, (int) await(db().deleteAllCompletedWorkouts()));
        assertEquals(0, storedWorkouts());
        assertEquals(0, (int) await(db().deleteAllCashPushUps()));
    }

    @Test
    public void emptyRepsListSurvivesARoundTrip() {
        await(db().insertCashPushUps(new CashPushUpsWorkout(0L, reps(), 0, 3, 1, true, 5L)));

        // A session saved with no reps is expected to come back with an empty list.
        assertTrue(storedSession(3, 1).getApproaches().getList().isEmpty());
    }
}
