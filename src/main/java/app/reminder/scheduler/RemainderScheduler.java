/*
 * Turns a RemainderInfo into a daily RTC_WAKEUP alarm at its hour and minute, and cancels it again
 * by the same id. Both methods build the PendingIntent through AlarmReceiver.pendingIntent, so a
 * cancel matches the alarm that was set for that id.
 */
package app.reminder.scheduler;

import android.app.AlarmManager;
import android.content.Context;

import app.customization.item.RemainderInfo;
import app.stats.AlarmReceiver;

import java.util.Calendar;

/** Sets and cancels the repeating daily alarm of a reminder. */
public final class RemainderScheduler {
    private final Context context;
    private final AlarmManager alarmManager;

    public RemainderScheduler(Context context) {
        // Keeps the application context, so the scheduler holds no activity alive.
        this.context = context.getApplicationContext();
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    public void scheduleRemainder(RemainderInfo info) {
        Calendar next = Calendar.getInstance();
        next.set(Calendar.HOUR_OF_DAY, info.getHour());
        next.set(Calendar.MINUTE, info.getMinute());
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        // At 19:00, an 18:00 reminder first rings tomorrow; a time of exactly 18:00:00.000 also
        // moves to tomorrow.
        if (next.getTimeInMillis() <= System.currentTimeMillis()) {
            next.add(Calendar.DAY_OF_MONTH, 1);
        }
        // Repeats every INTERVAL_DAY from that first trigger time.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, next.getTimeInMillis(), AlarmManager.INTERVAL_DAY,
                AlarmReceiver.pendingIntent(context, info.getId()));
    }

    public void cancelRemainder(RemainderInfo info) {
        alarmManager.cancel(AlarmReceiver.pendingIntent(context, info.getId()));
    }
}
