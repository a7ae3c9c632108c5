/*
 * Drives MainActivity through Robolectric to check the workout screen: title, tabs and menu, the
 * program list, and the start message shown before a level is saved. It also covers rep counting,
 * rest timing, the five-approach workout and its storage, the 24-hour lock, and saving of an
 * unfinished session. Tests set settings or database rows first, then start the activity, click
 * views and assert on text, colors, dialogs and stored values. idleUntil runs the looper until a
 * condition holds, for updates that arrive some time after a click rather than at once.
 */
package com.milavia.midnight.pushUpsWorkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.Menu;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import app.db.cashpushups.CashPushUpsWorkout;
import app.settings.ApproachTable;
import app.workout.main.MainFragment;

import com.google.android.material.tabs.TabLayout;
import com.milavia.midnight.pushUpsWorkout.activityAboutApp.AboutAppActivity;
import com.milavia.midnight.pushUpsWorkout.activityCustomization.CustomizationActivity;
import com.milavia.midnight.pushUpsWorkout.activityGuide.GuideActivity;
import com.milavia.midnight.pushUpsWorkout.activityLevel.DetermineLevelActivity;
import com.milavia.midnight.pushUpsWorkout.activityMain.MainActivity;
import com.milavia.midnight.pushUpsWorkout.fragmentProgram.ProgramFragment;
import com.milavia.midnight.pushupsworkout.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;


public class WorkoutTest extends AppTestBase {

    @Test
    public void startShowsTitleTabsAndMenuThatOpensEachScreen() {
        MainActivity activity = startMain();

        assertEquals("Push-Ups", activity.getSupportActionBar().getTitle());
        TabLayout tabs = activity.findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Workout", tabs.getTabAt(0).getText());
        assertEquals("Program", tabs.getTabAt(1).getText());
        assertEquals("Progress", tabs.getTabAt(2).getText());
        // The main looper is idled before the menu is read, so work posted during start-up has run
        // by the time the four items are counted and clicked.
        shadowOf(Looper.getMainLooper()).idle();
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        assertEquals(4, menu.size());
        // Each menu click is followed by startNext with the screen class that item is expected to
        // open.
        shadowOf(activity).clickMenuItem(R.id.menu_level);
        startNext(activity, DetermineLevelActivity.class);
        shadowOf(activity).clickMenuItem(R.id.menu_guide);
        startNext(activity, GuideActivity.class);
        shadowOf(activity).clickMenuItem(R.id.menu_about_the_app);
        startNext(activity, AboutAppActivity.class);
        shadowOf(activity).clickMenuItem(R.id.menu_customization);
        startNext(activity, CustomizationActivity.class);
    }

    @Test
    public void programTabListsAWeekALine() {
        MainActivity activity = startMain();
        ((ViewPager) activity.findViewById(R.id.vpMain)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();

        // The program fragment's root view is the list itself, with one row per program row. Row 0
        // reads as week 1 followed by its five reps separated by two spaces.
        ListView list = (ListView) fragment(activity, ProgramFragment.class).getView();
        assertEquals(ApproachTable.getProgram().size(), list.getAdapter().getCount());
        assertEquals("Week 1: 2  3  2  2  3", list.getAdapter().getItem(0));
    }

    @Test
    public void beforeALevelIsSavedTheStartMessageOpensTheLevelTest() {
        MainActivity activity = startMain();

        assertEquals("Choose your level to start the program.", text(activity, R.id.tvMainMessage));
        assertFalse(shown(activity, R.id.btnMainDone));
        // Here the message button is the start action: it opens the level test instead of skipping
        // a rest.
        click(activity, R.id.btnMainMessage);
        startNext(activity, DetermineLevelActivity.class);
    }

    @Test
    public void skippingARestBeforeALevelIsSavedLeavesTheStartMessage() {
        // A rest that began just now puts the screen in its rest state even with no level saved,
        // so the message button reads Skip rest.
        settings().setTimeRestBetweenApproaches(System.currentTimeMillis());
        MainActivity activity = startMain();
        assertEquals("Skip rest", text(activity, R.id.btnMainMessage));

        // Skipping that rest falls back to the no-level message, not to a workout: Done stays
        // hidden and the message button stays shown.
        click(activity, R.id.btnMainMessage);
        assertEquals("Choose your level to start the program.", text(activity, R.id.tvMainMessage));
        assertTrue(shown(activity, R.id.btnMainMessage));
        assertFalse(shown(activity, R.id.btnMainDone));
    }

    @Test
    public void levelSavedShowsTheFirstWorkoutAndDoneStartsTheRest() {
        MainActivity activity = startWorkout();

        assertFalse(shown(activity, R.id.tvMainMessage));
        assertEquals("1", text(activity, R.id.tvMainWeekValue));
        assertEquals("1", text(activity, R.id.tvMainWorkoutValue));
        assertEquals(ApproachTable.getProgram().get(0), shownReps(activity));
        // The first approach of row 0 is 2, so one increment shows 3 and one decrement shows 2
        // again.
        click(activity, R.id.btnMainIncrement);
        idleUntil(() -> text(activity, R.id.tvCurrentApproach).equals("3"));
        click(activity, R.id.btnMainDecrement);
        idleUntil(() -> text(activity, R.id.tvCurrentApproach).equals("2"));

        // Done starts the rest. The timer shows 1:30, or 1:29 if a second has passed, and the
        // current approach moves to the next one, which holds 3 in row 2 3 2 2 3.
        click(activity, R.id.btnMainDone);
        idleUntil(() -> text(activity, R.id.tvMainMessageTime).matches("1:(30|29)"));
        assertEquals("Rest before the next approach", text(activity, R.id.tvMainMessage));
        assertEquals("3", text(activity, R.id.tvCurrentApproach));
        // The rest also schedules an alarm for its end.
        assertNotNull(shadowOf(activity.getSystemService(android.app.AlarmManager.class)).getNextScheduledAlarm());

        // Skipping the rest hides the message and brings Done back.
        click(activity, R.id.btnMainMessage);
        idleUntil(() -> !shown(activity, R.id.tvMainMessage));
        assertTrue(shown(activity, R.id.btnMainDone));
    }

    @Test
    public void repsNeverGoBelowZeroAndAHeldButtonRepeats() {
        MainActivity activity = startWorkout();
        // Four decrements from the starting 2 would reach -2, but the count stops at 0.
        for (int tap = 0; tap < 4; tap++) {
            click(activity, R.id.btnMainDecrement);
        }
        idleUntil(() -> text(activity, R.id.tvCurrentApproach).equals("0"));

        // Holding the increment button repeats it without separate taps, so the count climbs from
        // 0 until it shows 3.
        hold(activity.findViewById(R.id.btnMainIncrement));
        idleUntil(() -> text(activity, R.id.tvCurrentApproach).equals("3"));
    }

    @Test
    public void fifthDoneStoresTheWorkoutLocksTheScreenAndItsDialogShowsAnAd() {
        MainActivity activity = startWorkout();
        // After the fifth Done one workout row is stored. The setting counts 1 finished workout,
        // shown as workout 2, just as index 0 was shown as 1, and Done turns gray.
        finishWorkout(activity);

        assertEquals(1, storedWorkouts());
        idleUntil(() -> text(activity, R.id.tvMainWorkoutValue).equals("2"));
        assertEquals(1, settings().getCurrentWorkout());
        assertEquals(ContextCompat.getColor(activity, R.color.colorGray),
                ((TextView) activity.findViewById(R.id.btnMainDone)).getCurrentTextColor());
        // Once the workout is done, an increment opens the rest-between-workouts dialog instead of
        // changing the count.
        click(activity, R.id.btnMainIncrement);
        idleUntil(() -> dialog(activity, "dialogRestBetweenWorkouts") != null);

        // The finished-workout dialog's positive button shows an interstitial ad, which the ads
        // stub reports as a Toast with that text.
        AlertDialog finished = (AlertDialog) dialog(activity, "dialogFinishedWorkout").getDialog();
        finished.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Interstitial ad", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aWorkoutThatCannotBeStoredIsReportedAndNotCounted() {
        // This trigger aborts every insert into pushUpsWorkouts, so storing the finished workout
        // fails.
        db().getOpenHelper().getWritableDatabase().execSQL("CREATE TRIGGER fail BEFORE INSERT ON pushUpsWorkouts"
                + " BEGIN SELECT RAISE(ABORT, 'disk full'); END");
        MainActivity activity = startWorkout();
        doneFiveTimes(activity);

        // The failure is reported by a Toast. The workout counter stays at 0 and no
        // finished-workout dialog opens.
        idleUntil(() -> "Could not load or save the workout".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, settings().getCurrentWorkout());
        assertNull(dialog(activity, "dialogFinishedWorkout"));
    }

    @Test
    public void onlyTheFifthDoneEndsTheWorkout() {
        MainActivity activity = startWorkout();
        // Four Done and skip pairs complete approaches one to four. The fifth approach, index 4,
        // becomes current, but the workout is not yet done.
        for (int approach = 0; approach < 4; approach++) {
            click(activity, R.id.btnMainDone);
            click(activity, R.id.btnMainMessage);
        }
        idleUntil(() -> fragment(activity, MainFragment.class).adapter.getData().get(4).getCurrent());
        assertFalse(fragment(activity, MainFragment.class).viewModel.currentApproach.getWorkoutDone());
        assertEquals(0, settings().getCurrentWorkout());

        // Only the fifth Done raises the workout counter, from 0 to 1.
        click(activity, R.id.btnMainDone);
        idleUntil(() -> settings().getCurrentWorkout() == 1);
    }

    @Test
    public void theWeekAdvancesAfterItsLastWorkoutAndStaysAtTheProgramsEnd() {
        // With workout index 2 set, finishing it moves the week to index 1 and resets the workout
        // to 0.
        settings().setCurrentWorkout(2);
        finishWorkout(startWorkout());
        assertEquals(1, settings().getCurrentWeek());
        assertEquals(0, settings().getCurrentWorkout());

        // With the week at 1 from the first part, setInfelicityWeek(lastRow - 1) makes the screen
        // show the last program row. Rest time 0 lifts the 24-hour lock left by the first workout.
        int lastRow = ApproachTable.getProgram().size() - 1;
        settings().setInfelicityWeek(lastRow - 1);
        settings().setCurrentWorkout(2);
        settings().setTimeRestBetweenWorkouts(0L);
        MainActivity activity = startWorkout();
        assertEquals(ApproachTable.getProgram().get(lastRow), shownReps(activity));
        // Finishing the last row's final workout keeps the week at 1 and resets the workout to 0,
        // so it does not move past the program's end.
        finishWorkout(activity);
        assertEquals(1, settings().getCurrentWeek());
        assertEquals(0, settings().getCurrentWorkout());
    }

    @Test
    public void theLockHoldsFor24HoursAfterAWorkout() {
        // 23 hours after the last workout the lock still holds: an increment opens the rest dialog
        // and the count stays at 2.
        settings().setTimeRestBetweenWorkouts(System.currentTimeMillis() - 23 * 3600 * 1000L);
        MainActivity locked = startWorkout();
        click(locked, R.id.btnMainIncrement);
        idleUntil(() -> dialog(locked, "dialogRestBetweenWorkouts") != null);
        assertEquals("2", text(locked, R.id.tvCurrentApproach));

        // After 25 hours the lock is over: the count rises to 3 and Done is drawn black instead of
        // gray.
        settings().setTimeRestBetweenWorkouts(System.currentTimeMillis() - 25 * 3600 * 1000L);
        MainActivity open = startWorkout();
        click(open, R.id.btnMainIncrement);
        idleUntil(() -> text(open, R.id.tvCurrentApproach).equals("3"));
        assertEquals(ContextCompat.getColor(open, R.color.colorBlack),
                ((TextView) open.findViewById(R.id.btnMainDone)).getCurrentTextColor());
    }

    @Test
    public void leavingTheTabSavesTheSessionAndComingBackRestoresIt() {
        MainActivity activity = startWorkout();
        // Leaving the tab stores the session with the first approach raised to 3. Coming back to
        // tab 0 shows that 3 again.
        click(activity, R.id.btnMainIncrement);
        ViewPager pager = activity.findViewById(R.id.vpMain);
        pager.setCurrentItem(1);
        idleUntil(() -> storedSession(0, 0) != null);
        assertEquals(3, (int) storedSession(0, 0).getApproaches().getList().get(0));

        pager.setCurrentItem(0);
        idleUntil(() -> shownReps(activity).get(0) == 3);
    }

    @Test
    public void aSessionOlderThanTwoAndAHalfHoursStartsFresh() {
        // A cached session from three hours ago is past the 2.5-hour limit, so the screen shows
        // the program's first row instead of its 9s.
        long threeHoursAgo = System.currentTimeMillis() - 3 * 3600 * 1000L;
        await(db().insertCashPushUps(new CashPushUpsWorkout(0L, reps(9, 9, 9, 9, 9), 2, 0, 0, false, threeHoursAgo)));
        MainActivity stale = startWorkout();
        assertEquals(ApproachTable.getProgram().get(0), shownReps(stale));

        // A session saved one hour ago is restored, so the current approach shows 9.
        await(db().insertCashPushUps(new CashPushUpsWorkout(0L, reps(9, 9, 9, 9, 9), 2, 0, 0, false,
                System.currentTimeMillis() - 3600 * 1000L)));
        MainActivity recent = startWorkout();
        assertEquals("9", text(recent, R.id.tvCurrentApproach));
    }
}
