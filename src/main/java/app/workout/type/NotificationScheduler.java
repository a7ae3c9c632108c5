/*
 * Posts one notification per call on the workout channel. The text is chosen by RemainderType, and
 * a tap opens the app's launch activity. The caller's id serves as both the notification id and
 * the PendingIntent request code, so a new notification with a given id replaces the older one.
 */
package app.workout.type;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.milavia.midnight.pushupsworkout.R;

/** Posts the app's notifications, one text for each RemainderType. */
public final class NotificationScheduler {
    public static final String CHANNEL_ID = "workout";
    private final Context context;

    public NotificationScheduler(Context context) {
        // Keeps the application context, since instances are made from a receiver as well as from
        // Application.
        this.context = context.getApplicationContext();
    }

    public void showNotification(RemainderType type, int id) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O on; creating one again with the same id keeps the
        // existing channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.notification_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
        // REMAINDER, or any value that is neither of the first two, gets the reminder text.
        int text = type == RemainderType.APPROACH ? R.string.notification_approach
                : type == RemainderType.WORKOUT ? R.string.notification_workout : R.string.notification_remainder;
        Intent open = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setAutoCancel removes the notification when it is tapped.
        manager.notify(id, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(text))
                .setContentIntent(PendingIntent.getActivity(context, id, open, PendingIntent.FLAG_IMMUTABLE))
                .setAutoCancel(true)
                .build());
    }
}
