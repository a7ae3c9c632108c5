/*
 * Opens the customization screen by hosting one CustomizationFragment in FragmentHostActivity's
 * container, added only on first creation.
 */
package com.`milavia`.midnight.pushUpsWorkout.activityCustomization

import com.`milavia`.midnight.pushUpsWorkout.components.base.FragmentHostActivity
import com.`milavia`.midnight.pushUpsWorkout.fragmentCustomization.CustomizationFragment

class CustomizationActivity : FragmentHostActivity() {
    override fun createFragment() = CustomizationFragment()
}
