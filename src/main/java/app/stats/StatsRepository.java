/*
 * Sets and cancels one-off RTC_WAKEUP alarms by id through AlarmReceiver.pendingIntent; setting
 * the same id again replaces its earlier alarm.
 */
package app.stats;

import android.app.AlarmManager;
import android.content.Context;

/** One-off alarms of the workout: the end of a rest, by id. */
public final class StatsRepository {
    private final Context context;
    private final AlarmManager alarmManager;

    public StatsRepository(Context context) {
        // Keeps the application context, so no activity is held by this object.
        this.context = context.getApplicationContext();
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    public void scheduleAlarm(int id, long triggerAtMillis) {
        // set is inexact on newer Android versions, so the alarm may fire somewhat after
        // triggerAtMillis.
        alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, AlarmReceiver.pendingIntent(context, id));
    }

    public void cancelAlarm(int id) {
        alarmManager.cancel(AlarmReceiver.pendingIntent(context, id));
    }
}
