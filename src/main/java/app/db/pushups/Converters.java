/*
 * Turns an Approaches list into comma-separated text and back; for example, [10, 12, 10] is stored
 * as "10,12,10" and read back as the same three numbers in order.
 */
package app.db.pushups;

import java.util.ArrayList;

/** Stores an Approaches list of reps in one TEXT column as comma-separated numbers. */
public final class Converters {
    public String fromApproaches(Approaches approaches) {
        StringBuilder text = new StringBuilder();
        for (Integer reps : approaches.getList()) {
            if (text.length() > 0) {
                text.append(',');
            }
            text.append(reps);
        }
        return text.toString();
    }

    public Approaches toApproaches(String text) {
        ArrayList<Integer> list = new ArrayList<>();
        // Null or empty text gives an empty list; a part that is not an integer throws
        // NumberFormatException.
        if (text != null && !text.isEmpty()) {
            for (String reps : text.split(",")) {
                list.add(Integer.valueOf(reps));
            }
        }
        return new Approaches(list);
    }
}
