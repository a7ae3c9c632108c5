package app.customization.item;

/** A daily reminder to train: its alarm id, its time of day and whether it is on. */
public final class RemainderInfo {
    /**
     * This is also the alarm's request code, so two reminders with one id share one alarm.
     */
    private final int id;
    /**
     * The hour is in 24-hour form, as Calendar.HOUR_OF_DAY takes it, so 18 is 6 pm.
     */
    private final int hour;
    private final int minute;
    private final boolean enabled;

    public RemainderInfo(int id, int hour, int minute, boolean enabled) {
        this.id = id;
        this.hour = hour;
        this.minute = minute;
        this.enabled = enabled;
    }

    public int getId() {
        return id;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
