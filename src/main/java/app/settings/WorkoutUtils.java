package app.settings;

import app.db.cashpushups.CashPushUpsWorkout;
import workout.approaches.ApproachItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class WorkoutUtils {
    private WorkoutUtils() {
    }

    /** The rest countdown text, m:ss: 90000 ms is "1:30". */
    public static String formatDuration(long millis) {
        // Integer division drops the leftover ms, so 1999 ms shows as "0:01". Minutes are not
        // capped, so an hour shows as "60:00".
        long seconds = millis / 1000;
        // Locale.US keeps the digits ASCII whatever the device language is.
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    /** One item per approach with its reps; the approach in progress is the current one. */
    public static List<ApproachItem> buildSetItems(CashPushUpsWorkout workout) {
        List<Integer> reps = workout.getApproaches().getList();
        List<ApproachItem> items = new ArrayList<>(reps.size());
        for (int index = 0; index < reps.size(); index++) {
            // getApproach counts from 0. If it is not below the count of reps, no item is current.
            items.add(new ApproachItem(reps.get(index), index == workout.getApproach(), true));
        }
        return items;
    }
}
