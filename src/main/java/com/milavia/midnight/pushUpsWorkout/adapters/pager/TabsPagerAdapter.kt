/*
 * Feeds a ViewPager with three pages. FragmentPagerAdapter calls getItem only when it holds no
 * fragment for a position, and the titles array labels each tab by the same index.
 */
package com.`milavia`.midnight.pushUpsWorkout.adapters.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.progress2.ProgressFragment
import app.workout.main.MainFragment
import com.`milavia`.midnight.pushUpsWorkout.fragmentProgram.ProgramFragment

/** MainActivity's pages in tab order: workout, program, progress. */
class TabsPagerAdapter(private val titles: Array<String>, fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount() = 3

    /**
     * Any position other than 0 or 1 yields the progress page, and with a count of three only 2
     * reaches it.
     */
    override fun getItem(position: Int): Fragment = when (position) {
        0 -> MainFragment()
        1 -> ProgramFragment()
        else -> ProgressFragment()
    }

    override fun getPageTitle(position: Int): CharSequence = titles[position]
}
