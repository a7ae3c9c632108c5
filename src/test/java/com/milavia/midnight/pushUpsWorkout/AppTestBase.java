package com.milavia.midnight.pushUpsWorkout;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.db.AppDB;
import app.db.cashpushups.CashPushUpsWorkout;
import app.db.pushups.Approaches;
import app.db.pushups.PushUpsWorkout;
import app.settings.SettingsStore;

import com.milavia.midnight.pushUpsWorkout.activityMain.MainActivity;
import com.milavia.midnight.pushupsworkout.R;

import io.reactivex.Maybe;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/** Runs each test on the app's own object graph; helpers to start screens and wait for Rx work. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static Application app() {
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
        db().close();
        clearStatic(AppDB.class, "instance");
        clearStatic(ViewModelProvider.AndroidViewModelFactory.class, "sInstance");
    }

    private static void clearStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** Runs the main looper until the condition holds; Rx work ends there from Schedulers.io(). */
    protected static void idleUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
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
        return maybe.subscribeOn(Schedulers.io()).blockingGet();
    }

    protected static Approaches reps(Integer... reps) {
        return new Approaches(new ArrayList<>(Arrays.asList(reps)));
    }

    protected static void storeCompleted(int week, int workout, long date, Integer... reps) {
        await(db().insertCompletedWorkout(new PushUpsWorkout(reps(reps), week, workout, date)));
    }

    protected static int storedWorkouts() {
        return await(db().observeCompletedWorkouts().firstElement()).size();
    }

    protected static CashPushUpsWorkout storedSession(int week, int workout) {
        return await(db().getCashPushUpsRange(week, workout));
    }

    /** Opens the app with a level saved: the workout tab shows its first workout. */
    protected static MainActivity startWorkout() {
        settings().setProgramStart(false);
        return startMain();
    }

    protected static MainActivity startMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleUntil(() -> text(activity, R.id.tvCurrentApproach).length() > 0);
        return activity;
    }

    /** Starts the activity that the given one asked for last. */
    protected static <T extends Activity> T startNext(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (!intent.getComponent().getClassName().equals(expected.getName())) {
            throw new AssertionError("started " + intent.getComponent());
        }
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return (T) fragment;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
