/*
 * Holds the training program as 24 rows of five rep counts, and getProgram returns that same list
 * to every caller. The number of rows is the highest level WorkoutProgressViewModel lets the user
 * pick.
 */
package app.settings;

import java.util.Arrays;
import java.util.List;

/** The training program: one row a week, the reps of its five approaches, from a beginner's level upward. */
public final class ApproachTable {
    /**
     * Built with Arrays.asList, so the table and its rows are fixed size and add or remove throws;
     * set would change the one table that all callers share.
     */
    private static final List<List<Integer>> PROGRAM = Arrays.asList(
            Arrays.asList(2, 3, 2, 2, 3),
            Arrays.asList(3, 4, 2, 3, 4),
            Arrays.asList(4, 5, 4, 4, 5),
            Arrays.asList(5, 6, 4, 4, 6),
            Arrays.asList(6, 7, 6, 6, 7),
            Arrays.asList(7, 8, 7, 7, 8),
            Arrays.asList(8, 10, 8, 8, 10),
            Arrays.asList(10, 12, 10, 10, 12),
            Arrays.asList(11, 13, 11, 11, 13),
            Arrays.asList(12, 14, 12, 12, 15),
            Arrays.asList(14, 16, 14, 14, 17),
            Arrays.asList(15, 18, 15, 15, 19),
            Arrays.asList(17, 20, 17, 17, 21),
            Arrays.asList(18, 22, 18, 18, 23),
            Arrays.asList(20, 24, 20, 20, 25),
            Arrays.asList(22, 26, 22, 22, 28),
            Arrays.asList(24, 28, 24, 24, 30),
            Arrays.asList(26, 30, 26, 26, 33),
            Arrays.asList(28, 33, 28, 28, 36),
            Arrays.asList(30, 35, 30, 30, 40),
            Arrays.asList(32, 38, 32, 32, 43),
            Arrays.asList(35, 40, 35, 35, 46),
            Arrays.asList(38, 43, 38, 38, 50),
            Arrays.asList(40, 45, 40, 40, 55));

    /**
     * Private, so the program is reached only through getProgram.
     */
    private ApproachTable() {
    }

    public static List<List<Integer>> getProgram() {
        return PROGRAM;
    }
}
