/*
 * Opens the level test by hosting one DetermineLevelFragment in FragmentHostActivity's container
 * layout.
 */
package com.`milavia`.midnight.pushUpsWorkout.activityLevel

import com.`milavia`.midnight.pushUpsWorkout.components.base.FragmentHostActivity
import com.`milavia`.midnight.pushUpsWorkout.fragmentDetermineLevel.DetermineLevelFragment

class DetermineLevelActivity : FragmentHostActivity() {
    override fun createFragment() = DetermineLevelFragment()
}
