/*
 * Record of one pushUpsWorkouts row, holding approaches, week, workout number and date. Equality
 * and hashing cover all four fields, and a default-arguments constructor fills unset fields.
 */
package app.db.pushups;

import i.q.c.h_2;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PushUpsWorkout {

    public Approaches approaches;
    public int week;
    public int workout;
    public long date;

    public final Approaches getApproaches() {
        return this.approaches;
    }

    public final int getWeek() {
        return this.week;
    }

    public final int getWorkout() {
        return this.workout;
    }

    public final long getDate() {
        return this.date;
    }

    public PushUpsWorkout(Approaches approaches, int week, int workout, long date) {
        h_2.e(approaches, "approaches");
        this.approaches = approaches;
        this.week = week;
        this.workout = workout;
        this.date = date;
    }

    // Default-arguments constructor: each set bit of mask selects the default for that parameter
    public PushUpsWorkout(Approaches approaches, int week, int workout, long date, int mask, DefaultConstructorMarker marker) {
        // Bit 1 defaults approaches to an empty list, and bits 2, 4 and 8 set week, workout and
        // date to zero.
        this((mask & 1) != 0 ? new Approaches(null, 1, null) : approaches,
                (mask & 2) != 0 ? 0 : week,
                (mask & 4) != 0 ? 0 : workout,
                (mask & 8) != 0 ? 0L : date);
    }

    public PushUpsWorkout() {
        // Mask 15 sets all four bits, so the null approaches argument is replaced by an empty
        // Approaches.
        this((Approaches)null, 0, 0, 0L, 15, (DefaultConstructorMarker)null);
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PushUpsWorkout) {
                PushUpsWorkout workout = (PushUpsWorkout)other;
                // approaches is compared through h_2.a, and the three numbers with ==.
                if (h_2.a(this.approaches, workout.approaches) && this.week == workout.week && this.workout == workout.workout && this.date == workout.date) {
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
        Approaches approaches = this.approaches;
        int approachesHash = approaches != null ? approaches.hashCode() : 0;
        // For the all-defaults object the empty list hashes to 1, giving ((1*31+0)*31+0)*31+0 =
        // 29791.
        return ((approachesHash * 31 + this.week) * 31 + this.workout) * 31 + Long.hashCode(this.date);
    }

    @Override
    public String toString() {
        return "PushUpsWorkout(approaches=" + this.approaches + ", week=" + this.week + ", workout=" + this.workout + ", date=" + this.date + ")";
    }
}
