/*
 * Base for the Robolectric tests. Static helpers reach the app's Application, its SettingsStore
 * and AppDB; they drive screens by clicking views and draining the main looper, and they wait on
 * Rx work either with a blocking get or a polling loop. After each test the database is closed and
 * two static singletons are cleared by reflection, so the next test builds fresh ones on its own
 * Application. startMain keeps MainActivity's controller in a static field, which tests later use
 * to pause, resume or destroy that activity.
 */
package com.milavia.midnight.pushUpsWorkout;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.db.AppDB;
import app.db.cashpushups.CashPushUpsWorkout;
import app.db.pushups.Approaches;
import app.db.pushups.PushUpsWorkout;
import app.settings.SettingsStore;
import app.workout.main.MainFragment;
import workout.approaches.ApproachItem;

import com.milavia.midnight.pushUpsWorkout.activityMain.MainActivity;
import com.milavia.midnight.pushupsworkout.R;

import io.reactivex.Maybe;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Runs each test on the app's own object graph; helpers to start screens and wait for Rx work. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static Application app() {
        // Application here is the class of this package, not android.app.Application, since it is
        // not imported; the cast exposes its settings and appDB fields.
        return (Application) RuntimeEnvironment.getApplication();
    }

    protected static SettingsStore settings() {
        return app().settings;
    }

    protected static AppDB db() {
        return app().appDB;
    }

    /**
     * The database and the view-model factory are process-wide singletons that keep the Application of
     * the test that made them: each test drops them so that the next one makes its own.
     */
    @After
    public void dropSingletons() throws Exception {
        // Closes this test's database connection before the static instance that refers to it is
        // cleared.
        db().close();
        clearStatic(AppDB.class, "instance");
        clearStatic(ViewModelProvider.AndroidViewModelFactory.class, "sInstance");
    }

    /**
     * Sets a private static field to null by reflection, and getDeclaredField throws
     * NoSuchFieldException if the name does not match exactly.
     */
    private static void clearStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Runs the main looper until the condition holds; Rx work ends there from Schedulers.io(). */
    protected static void idleUntil(BooleanSupplier condition) {
        // Gives up after ten seconds of wall-clock time. Each round idles the looper, checks the
        // condition, then sleeps 10 ms so io threads can post their results.
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            // The check comes after idling, so a condition that is already true returns after one
            // idle with no sleep.
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not reached in time");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static <T> T await(Maybe<T> maybe) {
        // Runs the source on an io thread and blocks the test thread until it ends; a Maybe that
        // completes empty yields null.
        return maybe.subscribeOn(Schedulers.io()).blockingGet();
    }

    protected static Approaches reps(Integer... reps) {
        // Wraps the varargs in a mutable ArrayList, and reps() with no arguments gives an empty
        // list.
        return new Approaches(new ArrayList<>(Arrays.asList(reps)));
    }

    protected static void storeCompleted(int week, int workout, long date, Integer... reps) {
        // Blocks until the completed workout with these reps is stored under the given week,
        // workout and date.
        await(db().insertCompletedWorkout(new PushUpsWorkout(reps(reps), week, workout, date)));
    }

    protected static int storedWorkouts() {
        // Takes only the first emission of the live query, which is the current table content, and
        // counts its rows.
        return await(db().observeCompletedWorkouts().firstElement()).size();
    }

    protected static CashPushUpsWorkout storedSession(int week, int workout) {
        // Null when no session is stored for that week and workout, since the lookup then
        // completes empty.
        return await(db().getCashPushUpsRange(week, workout));
    }

    protected static List<Integer> shownReps(MainActivity activity) {
        List<Integer> reps = new ArrayList<>();
        // Reads the reps in adapter order from MainFragment's approaches adapter, so tests can
        // compare them with a program row.
        for (ApproachItem item : fragment(activity, MainFragment.class).adapter.getData()) {
            reps.add(item.getApproach());
        }
        return reps;
    }

    /** Done on approaches 1 to 4, skipping each rest, then the fifth Done. */
    protected static void doneFiveTimes(MainActivity activity) {
        for (int approach = 0; approach < 4; approach++) {
            click(activity, R.id.btnMainDone);
            click(activity, R.id.btnMainMessage);
        }
        click(activity, R.id.btnMainDone);
    }

    /** Done five times; waits for the finished dialog. */
    protected static void finishWorkout(MainActivity activity) {
        doneFiveTimes(activity);
        // The finished dialog is looked up by its tag among MainFragment's child fragments, so
        // this waits until that fragment has shown it.
        idleUntil(() -> dialog(activity, "dialogFinishedWorkout") != null);
    }

    protected static DialogFragment dialog(MainActivity activity, String tag) {
        // Null until a fragment with this tag has been added.
        return (DialogFragment) fragment(activity, MainFragment.class).getChildFragmentManager().findFragmentByTag(tag);
    }

    /** The scheduled alarm whose PendingIntent carries the given id, or null. */
    protected static ShadowAlarmManager.ScheduledAlarm alarm(int id) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
            // Matches on the alarmId int extra of each saved intent, and an intent without that
            // extra reads as 0.
            if (shadowOf(alarm.operation).getSavedIntent().getIntExtra("alarmId", 0) == id) {
                return alarm;
            }
        }
        return null;
    }

    protected static ShadowAlarmManager alarms() {
        // Robolectric's shadow of the app's AlarmManager records scheduled alarms and runs none
        // until fireAlarm is called.
        return shadowOf(app().getSystemService(AlarmManager.class));
    }

    /** Fires the alarm and returns the text of the notification it posts. */
    protected static String fire(ShadowAlarmManager.ScheduledAlarm alarm) {
        // Firing delivers the alarm's PendingIntent, and idling lets the receiver post its
        // notification before the list is read.
        alarms().fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> posted = shadowOf(app().getSystemService(NotificationManager.class)).getAllNotifications();
        // Reads the newest posted notification and throws if none was posted or it has no text.
        return posted.get(posted.size() - 1).extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    /** Opens the app with a level saved: the workout tab shows its first workout. */
    protected static MainActivity startWorkout() {
        // Set before startMain, so the flag is already stored when the activity is built.
        settings().setProgramStart(false);
        return startMain();
    }

    /**
     * Replaced on each startMain, and shared by all tests of the class until then.
     */
    protected static ActivityController<MainActivity> mainController;

    protected static MainActivity startMain() {
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = mainController.get();
        // Waits until the workout tab has filled the current-approach text, the sign that the
        // screen has loaded its data.
        idleUntil(() -> text(activity, R.id.tvCurrentApproach).length() > 0);
        return activity;
    }

    /** Starts the activity that the given one asked for last. */
    protected static <T extends Activity> T startNext(Activity from, Class<T> expected) {
        // When nothing was started the intent is null and getComponent throws; a different target
        // fails the check below.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (!intent.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("started " + intent.getComponent());
        }
        // Built from that same intent, so any extras the caller set reach the new activity.
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    protected static String text(Activity activity, int id) {
        // Throws ClassCastException when the view is not a TextView and NullPointerException when
        // the id is absent.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static boolean shown(Activity activity, int id) {
        // Only VISIBLE counts: INVISIBLE and GONE both read as not shown, and the parents'
        // visibility is not checked.
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    protected static void click(Activity activity, int id) {
        // performClick runs the listener at once, and idling afterwards runs whatever it posted.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Holds the button down for a quarter of a second, then lets it go. */
    protected static void hold(View button) {
        // The pressed state and the long click start the hold. idleFor advances the paused
        // looper's clock, so delayed callbacks due within 250 ms run, and the further 500 ms after
        // release lets pending ones finish.
        button.setPressed(true);
        button.performLongClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        button.setPressed(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Searches only the activity's top-level fragments, not child fragments, and the first
        // instance of the type wins.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (T) fragment;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
