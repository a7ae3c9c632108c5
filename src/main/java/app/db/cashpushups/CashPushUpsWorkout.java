/*
 * Mutable record of one row of cashPushUpsWorkouts, built by the DAO from a cursor or by callers
 * through its constructors. Equality and hashing cover all seven fields. A default-arguments
 * constructor fills any unset field with zero, false or an empty Approaches.
 */
package app.db.cashpushups;

import app.db.pushups.Approaches;

import i.q.c.h_2;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CashPushUpsWorkout {

    public long _id;
    public Approaches approaches;
    public int approach;
    public int week;
    public int workout;
    public boolean workoutDone;
    public long date;

    public final long getId() {
        return this._id;
    }

    public final Approaches getApproaches() {
        return this.approaches;
    }

    public final int getApproach() {
        return this.approach;
    }

    public final void setApproach(int approach) {
        this.approach = approach;
    }

    public final int getWeek() {
        return this.week;
    }

    public final int getWorkout() {
        return this.workout;
    }

    public final boolean getWorkoutDone() {
        return this.workoutDone;
    }

    public final void setWorkoutDone(boolean workoutDone) {
        this.workoutDone = workoutDone;
    }

    public final long getDate() {
        return this.date;
    }

    public CashPushUpsWorkout(long _id, Approaches approaches, int approach, int week, int workout, boolean workoutDone, long date) {
        h_2.e(approaches, "approaches");
        this._id = _id;
        this.approaches = approaches;
        this.approach = approach;
        this.week = week;
        this.workout = workout;
        this.workoutDone = workoutDone;
        this.date = date;
    }

    // Default-arguments constructor: each set bit of mask selects the default for that parameter
    public CashPushUpsWorkout(long _id, Approaches approaches, int approach, int week, int workout, boolean workoutDone, long date, int mask, DefaultConstructorMarker marker) {
        // Bits follow the parameter order: 1 is _id, 2 approaches, 4 approach, 8 week, 16 workout,
        // 32 workoutDone and 64 date. A default Approaches gets an empty list.
        this((mask & 1) != 0 ? 0L : _id,
                (mask & 2) != 0 ? new Approaches(null, 1, null) : approaches,
                (mask & 4) != 0 ? 0 : approach,
                (mask & 8) != 0 ? 0 : week,
                (mask & 16) != 0 ? 0 : workout,
                (mask & 32) != 0 ? false : workoutDone,
                (mask & 64) != 0 ? 0L : date);
    }

    public CashPushUpsWorkout() {
        // Mask 127 is 1+2+4+8+16+32+64, so all seven bits are set, every field takes its default
        // and the null approaches passed here is never used.
        this(0L, (Approaches)null, 0, 0, 0, false, 0L, 127, (DefaultConstructorMarker)null);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof CashPushUpsWorkout) {
                CashPushUpsWorkout workout = (CashPushUpsWorkout)other;
                // approaches is compared with h_2.a, and every other field, including _id and
                // date, must match with ==.
                if (this._id == workout._id && h_2.a(this.approaches, workout.approaches) && this.approach == workout.approach && this.week == workout.week && this.workout == workout.workout && this.workoutDone == workout.workoutDone && this.date == workout.date) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        int result = Long.hashCode(this._id) * 31;
        Approaches approaches = this.approaches;
        // Fields are folded in declaration order as result*31 + field, with int overflow wrapping.
        // For the all-defaults object, the empty list hashes to 1, which gives 31^4 = 923521 at
        // this point.
        result = ((((result + (approaches != null ? approaches.hashCode() : 0)) * 31 + this.approach) * 31 + this.week) * 31 + this.workout) * 31;
        int done = this.workoutDone ? 1 : 0;
        // For the all-defaults object the final hash is 923521*31 + 0 = 28629151. The setters for
        // approach and workoutDone change this value, so an object should not be changed while it
        // sits in a hash-based collection.
        return (result + done) * 31 + Long.hashCode(this.date);
    }

    @Override
    public String toString() {
        return "CashPushUpsWorkout(_id=" + this._id + ", approaches=" + this.approaches + ", approach=" + this.approach + ", week=" + this.week + ", workout=" + this.workout + ", workoutDone=" + this.workoutDone + ", date=" + this.date + ")";
    }
}
