/*
 * Opens the about screen by hosting one AboutAppFragment in FragmentHostActivity's shared
 * container layout.
 */
package com.`milavia`.midnight.pushUpsWorkout.activityAboutApp

import com.`milavia`.midnight.pushUpsWorkout.components.base.FragmentHostActivity
import com.`milavia`.midnight.pushUpsWorkout.fragmentAboutApp.AboutAppFragment

class AboutAppActivity : FragmentHostActivity() {
    override fun createFragment() = AboutAppFragment()
}
