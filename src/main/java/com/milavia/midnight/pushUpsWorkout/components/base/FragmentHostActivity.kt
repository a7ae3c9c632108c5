/*
 * Base for single-screen activities: subclasses supply createFragment, and onCreate inflates the
 * shared container layout and adds that fragment once.
 */
package com.`milavia`.midnight.pushUpsWorkout.components.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.`milavia`.midnight.pushupsworkout.R

/** An activity that shows one fragment. */
abstract class FragmentHostActivity : AppCompatActivity() {
    abstract fun createFragment(): Fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_container)
        // On recreation the fragment manager already restores the fragment into the container, so
        // a second add is skipped.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.container, createFragment()).commit()
        }
    }
}
