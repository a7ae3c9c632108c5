/*
 * Gathers seven R.id values as static constants, each copied from the R.id entry of the same name,
 * so other code can reach them through this class.
 */
package app.pushups.main.ui;

import com.milavia.midnight.pushupsworkout.R;

/** The R.id values under the names the code uses. */
public final class ViewIds {
    public static final int ivGuidePage = R.id.ivGuidePage;
    public static final int rvListGuidePage = R.id.rvListGuidePage;
    public static final int tvApproach = R.id.tvApproach;
    public static final int tvGuidePageContent = R.id.tvGuidePageContent;
    public static final int tvGuidePageLabel = R.id.tvGuidePageLabel;
    public static final int tvGuidePageNumberLabel = R.id.tvGuidePageNumberLabel;
    public static final int tvGuidePageTitle = R.id.tvGuidePageTitle;

    /**
     * Private, so the class only holds constants and is never created.
     */
    private ViewIds() {
    }
}
