/*
 * Builds the three-row customization list from SettingsStore and publishes it again after each
 * change method, so the list reflects what is stored. The settings and the reminder scheduler are
 * filled in by the Application's view-model component in the constructor, before any other method
 * runs. A change on a switch row writes the setting first and then republishes.
 */
package app.customization;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.customization.item.CustomizationItem;
import app.customization.item.RemainderInfo;
import app.reminder.scheduler.RemainderScheduler;
import app.settings.SettingsStore;

import com.milavia.midnight.pushupsworkout.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The customization rows: the rest length, the 24-hour rest notification and the daily reminder. */
public final class CustomizationViewModel extends AndroidViewModel {
    /**
     * These positions follow the order publishItems lists the rows: 0 is the rest length, 1 the
     * notification switch, 2 the reminder switch.
     */
    public static final int POSITION_NOTIFICATION = 1;
    public static final int POSITION_REMAINDER = 2;
    /** The alarm id of the daily reminder, which rings at 18:00. */
    public static final int REMAINDER_ID = 775002331;

    public SettingsStore settings;
    public RemainderScheduler alarmManagerRemainders;
    public final MutableLiveData<List<CustomizationItem>> itemsLiveData = new MutableLiveData<>();

    /**
     * Casts the application to the app's Application class and lets its component fill settings
     * and alarmManagerRemainders; any other Application subclass makes the cast throw.
     */
    public CustomizationViewModel(Application application) {
        super(application);
        ((com.milavia.midnight.pushUpsWorkout.Application) application).getViewModelComponent().inject(this);
    }

    public LiveData<List<CustomizationItem>> getItemsLiveData() {
        return itemsLiveData;
    }

    public void publishItems() {
        Application context = getApplication();
        // Each call builds a new list. For example, a stored rest of 90000 ms shows as value 90.
        // The reminder row shows as on whenever any reminder is stored, whatever its enabled flag.
        itemsLiveData.setValue(Arrays.asList(
                new CustomizationItem(context.getString(R.string.customization_rest),
                        (int) (settings.getValueRestBetweenApproaches() / 1000), false, false),
                new CustomizationItem(context.getString(R.string.customization_notification), 0, true,
                        settings.isNotificationRestBetweenWorkouts()),
                new CustomizationItem(context.getString(R.string.customization_remainder), 0, true,
                        !settings.getKeyRemainder().isEmpty())));
    }

    /** Stores the chosen rest length, given in seconds, in ms. */
    public void onRestValueSelected(int position, int value) {
        // The long literal keeps the product in long arithmetic: 60 seconds is stored as 60000.
        settings.setValueRestBetweenApproaches(value * 1000L);
        publishItems();
    }

    public void onItemStateChanged(int position, boolean enabled) {
        if (position == POSITION_NOTIFICATION) {
            settings.setNotificationRestBetweenWorkouts(enabled);
        } else if (position == POSITION_REMAINDER) {
            // Cancels every stored reminder first, so turning the switch off, or on again, leaves
            // no older alarm set.
            for (RemainderInfo info : settings.getKeyRemainder()) {
                alarmManagerRemainders.cancelRemainder(info);
            }
            List<RemainderInfo> remainders = new ArrayList<>();
            if (enabled) {
                // The reminder is always rebuilt for 18:00 with the fixed id, so the stored list
                // holds at most this one entry.
                RemainderInfo info = new RemainderInfo(REMAINDER_ID, 18, 0, true);
                alarmManagerRemainders.scheduleRemainder(info);
                remainders.add(info);
            }
            // When the switch is off, an empty list is stored, which makes the next publishItems
            // show the reminder row as off.
            settings.setKeyRemainder(remainders);
        }
        // Runs for any position, so an unknown position only republishes the list.
        publishItems();
    }
}
