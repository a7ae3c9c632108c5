package com.`milavia`.midnight.pushUpsWorkout.components.callbacks

/** Asks the hosting activity to show an ad of the given kind. */
interface AdCallback {
    /**
     * What each key shows is decided by the implementing activity.
     */
    fun showAd(key: String)
}
