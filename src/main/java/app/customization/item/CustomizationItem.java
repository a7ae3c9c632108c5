package app.customization.item;

/** One row of the customization list: a title with a value in seconds, or a title with a switch. */
public final class CustomizationItem {
    public final String title;
    /**
     * This holds seconds for a value row. Switch rows pass 0, and it is not shown for them.
     */
    public final int value;
    public final boolean isSwitch;
    /**
     * Only switch rows read this, as the switch's checked state.
     */
    public final boolean enabled;

    public CustomizationItem(String title, int value, boolean isSwitch, boolean enabled) {
        this.title = title;
        this.value = value;
        this.isSwitch = isSwitch;
        this.enabled = enabled;
    }
}
