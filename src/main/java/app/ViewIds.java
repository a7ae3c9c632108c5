/*
 * Gathers thirteen R.id values as static constants, each copied from the R.id entry of the same
 * name, so other code can reach all of them through this one class.
 */
package app;

import com.milavia.midnight.pushupsworkout.R;

/** The R.id values under the names the code uses. */
public final class ViewIds {
    /**
     * Each constant takes its value from R when this class is initialized and keeps no other data.
     */
    public static final int btnMainDecrement = R.id.btnMainDecrement;
    public static final int btnMainDone = R.id.btnMainDone;
    public static final int btnMainIncrement = R.id.btnMainIncrement;
    public static final int btnMainMessage = R.id.btnMainMessage;
    public static final int pbMain = R.id.pbMain;
    public static final int rvListApproaches = R.id.rvListApproaches;
    public static final int tvCurrentApproach = R.id.tvCurrentApproach;
    public static final int tvMainMessage = R.id.tvMainMessage;
    public static final int tvMainMessageTime = R.id.tvMainMessageTime;
    public static final int tvMainWeekTitle = R.id.tvMainWeekTitle;
    public static final int tvMainWeekValue = R.id.tvMainWeekValue;
    public static final int tvMainWorkoutTitle = R.id.tvMainWorkoutTitle;
    public static final int tvMainWorkoutValue = R.id.tvMainWorkoutValue;

    /**
     * Private, so the class only holds constants and no instance of it is ever made.
     */
    private ViewIds() {
    }
}
