/*
 * Re-exports seven view ids from the generated R class as static constants under the same names;
 * the private constructor keeps the holder from being instantiated.
 */
package com.milavia.midnight.pushupsworkout;

/** The R.id values under the names the code uses. */
public final class Ids {
    public static final int aboutAppVersion = R.id.aboutAppVersion;
    public static final int btnNext = R.id.btnNext;
    public static final int btnPrevious = R.id.btnPrevious;
    public static final int btnSave = R.id.btnSave;
    public static final int pbDetermineLevel = R.id.pbDetermineLevel;
    public static final int rvListCustomization = R.id.rvListCustomization;
    public static final int tvCurrentLevel = R.id.tvCurrentLevel;

    private Ids() {
    }
}
