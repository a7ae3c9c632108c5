/*
 * Stand-in for the ad service, which is not rebuilt here: it loads and shows no ads. Each call shows
 * a short Toast naming the kind of ad that the app would show at that point.
 */
package com.`milavia`.midnight.pushUpsWorkout.ads

import android.app.Activity
import android.widget.Toast

class AdsManager(private val activity: Activity) {
    fun showRewarded() = show("Rewarded ad")

    fun showInterstitial() = show("Interstitial ad")

    private fun show(kind: String) = Toast.makeText(activity, kind, Toast.LENGTH_SHORT).show()
}
