package app.settings;

import android.content.Context;
import android.content.SharedPreferences;

import app.customization.item.RemainderInfo;

import java.util.ArrayList;
import java.util.List;

/** The app's settings and training state, kept in SharedPreferences. Weeks and workouts count from 0. */
public final class SettingsStore {
    private final SharedPreferences prefs;

    public SettingsStore(Context context) {
        prefs = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public boolean isTest() {
        return prefs.getBoolean("test", true);
    }

    public void setTest(boolean test) {
        prefs.edit().putBoolean("test", test).apply();
    }

    public List<RemainderInfo> getKeyRemainder() {
        List<RemainderInfo> remainders = new ArrayList<>();
        // Reminders are stored as id:hour:minute:enabled entries, each ending in ';', for example
        // "775002331:18:0:true;". The empty default splits into one empty line, which is skipped.
        for (String line : prefs.getString("keyRemainder", "").split(";")) {
            if (!line.isEmpty()) {
                // A line with fewer than four parts, or with a part that is not a number, throws.
                String[] parts = line.split(":");
                remainders.add(new RemainderInfo(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]),
                        Integer.parseInt(parts[2]), Boolean.parseBoolean(parts[3])));
            }
        }
        return remainders;
    }

    public void setKeyRemainder(List<RemainderInfo> remainders) {
        StringBuilder text = new StringBuilder();
        for (RemainderInfo info : remainders) {
            text.append(info.getId()).append(':').append(info.getHour()).append(':').append(info.getMinute())
                    .append(':').append(info.isEnabled()).append(';');
        }
        // apply writes to disk in the background, but the new value can be read at once.
        prefs.edit().putString("keyRemainder", text.toString()).apply();
    }

    public int getCurrentWeek() {
        return prefs.getInt("currentWeek", 0);
    }

    public void setCurrentWeek(int week) {
        prefs.edit().putInt("currentWeek", week).apply();
    }

    public int getCurrentWorkout() {
        return prefs.getInt("currentWorkout", 0);
    }

    public void setCurrentWorkout(int workout) {
        prefs.edit().putInt("currentWorkout", workout).apply();
    }

    /** The program row the user starts from, chosen on the level screen. */
    public int getInfelicityWeek() {
        // This counts from 0, and the level screen stores its level minus 1 here.
        return prefs.getInt("infelicityWeek", 0);
    }

    public void setInfelicityWeek(int week) {
        prefs.edit().putInt("infelicityWeek", week).apply();
    }

    /** When the last workout ended, in ms; the 24-hour rest runs from here. */
    public long getTimeRestBetweenWorkouts() {
        return prefs.getLong("timeRestBetweenWorkouts", 0L);
    }

    public void setTimeRestBetweenWorkouts(long time) {
        prefs.edit().putLong("timeRestBetweenWorkouts", time).apply();
    }

    /** When the rest after an approach started, in ms. */
    public long getTimeRestBetweenApproaches() {
        return prefs.getLong("timeRestBetweenApproaches", 0L);
    }

    public void setTimeRestBetweenApproaches(long time) {
        prefs.edit().putLong("timeRestBetweenApproaches", time).apply();
    }

    /** How long the rest between approaches lasts, in ms. */
    public long getValueRestBetweenApproaches() {
        // The default of 90000 ms is 90 s, which is one of the rest choices.
        return prefs.getLong("valueRestBetweenApproaches", 90000L);
    }

    public void setValueRestBetweenApproaches(long value) {
        prefs.edit().putLong("valueRestBetweenApproaches", value).apply();
    }

    public boolean isNotificationRestBetweenWorkouts() {
        // The notification is on until the user switches it off.
        return prefs.getBoolean("notificationRestBetweenWorkouts", true);
    }

    public void setNotificationRestBetweenWorkouts(boolean enabled) {
        prefs.edit().putBoolean("notificationRestBetweenWorkouts", enabled).apply();
    }

    /** The last workout index of a week: a week holds workouts 0 to 2. */
    public int getMaxNumberOfWorkouts() {
        return 2;
    }

    /** True until a level is saved; the workout tab shows its start message while it is. */
    public boolean isProgramStart() {
        return prefs.getBoolean("programStart", true);
    }

    public void setProgramStart(boolean programStart) {
        prefs.edit().putBoolean("programStart", programStart).apply();
    }
}
