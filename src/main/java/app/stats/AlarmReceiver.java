/*
 * Builds one broadcast PendingIntent per alarm id. On delivery, it maps the id to a RemainderType
 * and posts that notification under the same id.
 */
package app.stats;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.workout.type.NotificationScheduler;
import app.workout.type.RemainderType;

/** Woken by the app's alarms: shows the notification that belongs to the alarm's id. */
public final class AlarmReceiver extends BroadcastReceiver {
    public static final String EXTRA_ID = "alarmId";

    public static PendingIntent pendingIntent(Context context, int id) {
        Intent intent = new Intent(context, AlarmReceiver.class).putExtra(EXTRA_ID, id);
        // The id is the request code, so each id gets its own PendingIntent; on a match,
        // FLAG_UPDATE_CURRENT replaces the extra.
        return PendingIntent.getBroadcast(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing extra reads as 0 and falls to REMAINDER, as does 775002331, which is
        // CustomizationViewModel.REMAINDER_ID.
        int id = intent.getIntExtra(EXTRA_ID, 0);
        RemainderType type = id == 755002331 ? RemainderType.APPROACH
                : id == 765002331 ? RemainderType.WORKOUT : RemainderType.REMAINDER;
        // The notification uses the alarm's id, so a repeat of the same alarm replaces its earlier
        // notification.
        new NotificationScheduler(context).showNotification(type, id);
    }
}
