/*
 * Tests the customization screen opened from MainActivity's menu. Its three rows show the stored
 * rest length and two switch states, a chosen rest length drives the next rest countdown, the
 * notification switch stops an alarm after the fifth Done, and the reminder switch adds and
 * removes a stored reminder with its alarm. Rows are reached through the RecyclerView's view
 * holders by adapter position.
 */
package com.milavia.midnight.pushUpsWorkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.milavia.midnight.pushUpsWorkout.activityCustomization.CustomizationActivity;
import com.milavia.midnight.pushUpsWorkout.activityMain.MainActivity;
import com.milavia.midnight.pushupsworkout.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class CustomizationTest extends AppTestBase {

    static CustomizationActivity openCustomization() {
        MainActivity main = startMain();
        // The menu click makes MainActivity start CustomizationActivity, and startNext builds it
        // from the recorded intent.
        shadowOf(main).clickMenuItem(R.id.menu_customization);
        return startNext(main, CustomizationActivity.class);
    }

    static View row(CustomizationActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.rvListCustomization);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so only
        // positions already bound on screen can be used.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static SwitchCompat toggle(CustomizationActivity activity, int position) {
        return row(activity, position).findViewById(R.id.swCustomization);
    }

    static void flip(CustomizationActivity activity, int position) {
        // performClick toggles the switch and runs its listener, and idling lets the posted
        // effects land before the assertions.
        toggle(activity, position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void openingShowsTheThreeRowsWithTheCurrentSettings() {
        settings().setValueRestBetweenApproaches(60000L);
        CustomizationActivity activity = openCustomization();

        // The stored 60000 ms shows as "60 s" in row 0; with default settings the switch in row 1
        // starts on and the one in row 2 off.
        assertEquals("60 s", ((TextView) row(activity, 0).findViewById(R.id.tvCustomizationValue)).getText().toString());
        assertTrue(toggle(activity, 1).isChecked());
        assertFalse(toggle(activity, 2).isChecked());
    }

    @Test
    public void aNewRestLengthIsUsedByTheNextRestCountdown() {
        CustomizationActivity activity = openCustomization();
        row(activity, 0).performClick();
        AlertDialog choices = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicking the first entry of the choice dialog is expected to store 30000 ms, which the
        // next countdown then shows as 0:30.
        choices.getListView().performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(30000L, settings().getValueRestBetweenApproaches());

        MainActivity main = startWorkout();
        click(main, R.id.btnMainDone);
        // Either 0:30 or 0:29 passes, since a second may tick away before the text is read.
        idleUntil(() -> text(main, R.id.tvMainMessageTime).matches("0:(30|29)"));
    }

    @Test
    public void withTheNotificationSwitchOffTheFifthDoneSchedulesNo24HourAlarm() {
        flip(openCustomization(), 1);
        assertFalse(settings().isNotificationRestBetweenWorkouts());

        finishWorkout(startWorkout());
        // After a full workout with the switch off, no scheduled alarm carries this id.
        assertNull(alarm(765002331));
    }

    @Test
    public void theReminderSwitchStoresAndSchedulesTheReminderAndRemovesBoth() {
        CustomizationActivity activity = openCustomization();
        flip(activity, 2);
        // Switching on stores exactly one reminder and schedules an alarm under that reminder's
        // id.
        assertEquals(1, settings().getKeyRemainder().size());
        assertNotNull(alarm(settings().getKeyRemainder().get(0).getId()));

        flip(activity, 2);
        assertTrue(settings().getKeyRemainder().isEmpty());
        // Switching off again empties the reminder list and leaves no alarm of any kind scheduled.
        assertTrue(alarms().getScheduledAlarms().isEmpty());
    }
}
