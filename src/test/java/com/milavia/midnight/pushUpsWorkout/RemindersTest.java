/*
 * Checks the app's alarms through Robolectric's ShadowAlarmManager, reading each alarm back by its
 * fixed id. Finishing an approach, finishing a workout, and storing a daily reminder each schedule
 * an alarm. Firing an alarm is checked by the notification text that fire returns. Clicks and
 * starts of the main screen decide which alarm exists at each assert, so their order matters.
 */
package com.milavia.midnight.pushUpsWorkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;

import app.customization.item.RemainderInfo;

import com.milavia.midnight.pushUpsWorkout.activityMain.MainActivity;
import com.milavia.midnight.pushupsworkout.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Collections;

public class RemindersTest extends AppTestBase {

    @Test
    public void doneSchedulesTheRestAlarmWhichPostsItsNotificationAndCancellingRemovesIt() {
        MainActivity activity = startWorkout();
        click(activity, R.id.btnMainDone);

        ShadowAlarmManager.ScheduledAlarm rest = alarm(755002331);
        // The bound is 80 seconds, not exact, so a rest near the 1:30 shown on the workout screen
        // passes even after time spent in the test.
        assertTrue(rest.triggerAtTime > System.currentTimeMillis() + 80000);
        assertEquals("The rest is over: time for the next approach.", fire(rest));
        // A second Done during the rest keeps the alarm scheduled. The message button, which skips
        // the rest, then cancels it.
        click(activity, R.id.btnMainDone);
        assertNotNull(alarm(755002331));
        click(activity, R.id.btnMainMessage);
        assertNull(alarm(755002331));
    }

    @Test
    public void fifthDoneSchedulesThe24HourAlarmWhichPostsItsNotification() {
        finishWorkout(startWorkout());

        ShadowAlarmManager.ScheduledAlarm lock = alarm(765002331);
        // 23 hours is a lower bound, so the 24-hour alarm passes even when some time has elapsed
        // since finishing.
        assertTrue(lock.triggerAtTime > System.currentTimeMillis() + 23 * 3600 * 1000L);
        assertEquals("The 24-hour rest is over: time for your next workout.", fire(lock));
    }

    @Test
    public void aStoredReminderRingsDailyAndTheTestFlagCancelsItOnce() {
        RemainderInfo info = new RemainderInfo(775002331, 18, 0, true);
        settings().setKeyRemainder(Collections.singletonList(info));
        app().alarmManagerRemainders.scheduleRemainder(info);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm(775002331).interval);
        assertEquals("Time for your push-up workout.", fire(alarm(775002331)));

        // The first start after scheduling removes the alarm and leaves isTest false. The second
        // start keeps the rescheduled alarm, so the cancel happens once only.
        app().alarmManagerRemainders.scheduleRemainder(info);
        startMain();
        assertNull(alarm(775002331));
        assertFalse(settings().isTest());

        app().alarmManagerRemainders.scheduleRemainder(info);
        startMain();
        assertNotNull(alarm(775002331));
    }
}
