/*
 * Extension properties that look up the main screen's toolbar, tabs and pager with findViewById on
 * every access, and throw a NullPointerException when the current layout lacks the id.
 */
package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.`milavia`.midnight.pushupsworkout.R

/** The views of activity_main by their ids. */
val Activity.toolbar: Toolbar get() = findViewById<Toolbar>(R.id.toolbar)!!
val Activity.tabLayout: TabLayout get() = findViewById<TabLayout>(R.id.tabLayout)!!
val Activity.vpMain: ViewPager get() = findViewById<ViewPager>(R.id.vpMain)!!
