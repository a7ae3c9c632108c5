/*
 * Opens the guide and about screens from MainActivity's menu and checks what they render. Each
 * guide page's list is read row by row after a forced tall layout, and the test expects three
 * technique entries and five condition entries, of which only the first two technique entries show
 * their content and image.
 */
package com.milavia.midnight.pushUpsWorkout;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.milavia.midnight.pushUpsWorkout.activityAboutApp.AboutAppActivity;
import com.milavia.midnight.pushUpsWorkout.activityGuide.GuideActivity;
import com.milavia.midnight.pushUpsWorkout.activityMain.MainActivity;
import com.milavia.midnight.pushupsworkout.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class GuideAboutTest extends AppTestBase {

    /** Each entry of a guide page as "number label | content shown | image shown". */
    static List<String> entries(View page) {
        RecyclerView list = page.findViewById(R.id.rvListGuidePage);
        // An exact 480x5000 px measure makes the list tall enough for every row to get a view
        // holder; shorter, rows below the fold would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 5000);
        List<String> entries = new ArrayList<>();
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            View item = list.findViewHolderForAdapterPosition(position).itemView;
            // The label is concatenated as is, so a label "1. " followed by "| " and two visible
            // flags gives "1. | true true".
            entries.add(((TextView) item.findViewById(R.id.tvGuidePageNumberLabel)).getText() + "| "
                    + (item.findViewById(R.id.tvGuidePageContent).getVisibility() == View.VISIBLE) + " "
                    + (item.findViewById(R.id.ivGuidePage).getVisibility() == View.VISIBLE));
        }
        return entries;
    }

    @Test
    public void guideShowsTheTechniqueAndConditionsPages() {
        MainActivity main = startMain();
        shadowOf(main).clickMenuItem(R.id.menu_guide);
        // The menu click must have started GuideActivity, or startNext fails.
        GuideActivity guide = startNext(main, GuideActivity.class);
        View technique = guide.findViewById(R.id.guidePageTechnique);
        View conditions = guide.findViewById(R.id.guidePageConditions);

        assertEquals("Execution technique",
                ((TextView) technique.findViewById(R.id.tvGuidePageTitle)).getText().toString());
        assertEquals(List.of("1. | true true", "2. | true true", "3. | false false"), entries(technique));
        assertEquals("Workout conditions",
                ((TextView) conditions.findViewById(R.id.tvGuidePageTitle)).getText().toString());
        assertEquals(List.of("1. | false false", "2. | false false", "3. | false false", "4. | false false",
                "5. | false false"), entries(conditions));
    }

    @Test
    public void aboutShowsTheVersion() {
        MainActivity main = startMain();
        shadowOf(main).clickMenuItem(R.id.menu_about_the_app);

        // The text is read from the about screen's version view right after its activity is set
        // up.
        assertEquals("Version 1.0.7", text(startNext(main, AboutAppActivity.class), R.id.aboutAppVersion));
    }
}
