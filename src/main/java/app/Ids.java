/*
 * Holds six view ids from R.id as static constants of this class, each under the same name as its
 * R.id entry.
 */
package app;

import com.milavia.midnight.pushupsworkout.R;

/** The R.id values under the names the code uses. */
public final class Ids {
    public static final int chartProgress = R.id.chartProgress;
    public static final int chartProgressDetails = R.id.chartProgressDetails;
    public static final int pbListStatistic = R.id.pbListStatistic;
    public static final int tvListProgressEmpty = R.id.tvListProgressEmpty;
    public static final int tvProgressDetailsLabel = R.id.tvProgressDetailsLabel;
    public static final int tvProgressLabel = R.id.tvProgressLabel;

    /**
     * Private, so the class only holds constants and is never created.
     */
    private Ids() {
    }
}
