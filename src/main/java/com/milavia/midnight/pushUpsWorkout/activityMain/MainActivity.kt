/*
 * Main screen hosting a three-tab pager, routing dialog events to ads, and opening the other
 * screens from the options menu. onCreate must run first: it injects prefs, creates adsMode and
 * wires the pager to the tab strip. Dialogs and fragments call back through DialogsCallback and
 * AdCallback. showTitle maps a dialog tag to an ad kind and passes it to showAd, which calls
 * AdsManager.
 */
package com.`milavia`.midnight.pushUpsWorkout.activityMain

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.`milavia`.midnight.pushUpsWorkout.activityAboutApp.AboutAppActivity
import com.`milavia`.midnight.pushUpsWorkout.activityCustomization.CustomizationActivity
import com.`milavia`.midnight.pushUpsWorkout.activityGuide.GuideActivity
import com.`milavia`.midnight.pushUpsWorkout.activityLevel.DetermineLevelActivity
import com.`milavia`.midnight.pushUpsWorkout.adapters.pager.TabsPagerAdapter
import com.`milavia`.midnight.pushUpsWorkout.ads.AdsManager
import app.base.activity.BaseActivity
import app.base.callback.Tagged
import com.`milavia`.midnight.pushUpsWorkout.components.callbacks.AdCallback
import com.`milavia`.midnight.pushUpsWorkout.components.callbacks.DialogsCallback
import app.settings.SettingsStore
import com.`milavia`.midnight.pushupsworkout.R
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : BaseActivity(), AdCallback, DialogsCallback, Tagged {

    lateinit var pagerAdapter: TabsPagerAdapter
    lateinit var adsMode: AdsManager
    @Inject
    lateinit var prefs: SettingsStore

    // Only "AdRewardedVideo" selects the rewarded ad; any other key, including an unknown one,
    // shows an interstitial.
    override fun showAd(key: String) {
        when (key) {
            "AdRewardedVideo" -> adsMode.showRewarded()
            else -> adsMode.showInterstitial()
        }
    }

    // The rest-between-workouts dialog leads to a rewarded ad and the unfinished or finished
    // workout dialogs lead to an interstitial. Any other tag does nothing.
    override fun showTitle(tag: String) {
        when (tag) {
            "dialogRestBetweenWorkouts" -> showAd("AdRewardedVideo")
            "dialogUnfinishedWorkout", "dialogFinishedWorkout" -> showAd("AdInterstitial")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        (application as com.`milavia`.midnight.pushUpsWorkout.Application).appComponent.inject(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        toolbar.run(this::setSupportActionBar)
        // adsMode is lateinit, so an ad callback that arrives before this line would throw.
        adsMode = AdsManager(this)


//----------ViewPager & TabLayout setup--Start
        val tabTitles = arrayOf( //create array of TabItems
            getString(R.string.tab_item_workout),
            getString(R.string.tab_item_program),
            getString(R.string.tab_item_progress)
        )

        pagerAdapter = TabsPagerAdapter(tabTitles, supportFragmentManager)

        vpMain.run {
            // A limit of 3 covers every other page of the three tabs, so all fragments stay alive
            // while the user switches tabs.
            offscreenPageLimit = 3
            adapter = pagerAdapter
        }
        // Builds the tabs from the pager's adapter and keeps the selected tab and the current page
        // in step.
        tabLayout.setupWithViewPager(vpMain)
    }

//----------------ViewPager & TabLayout setup--End


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu, menu)
        // Returning true shows the inflated menu.
        return true
    }

    // Each listed item starts its screen and returns true to mark the selection as handled.
    // Unknown items go to the default handling.
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {

//----------Menu items start----------
        R.id.menu_level -> {
            val intent = Intent(applicationContext, DetermineLevelActivity::class.java)
            startActivity(intent)
            true
        }
        R.id.menu_guide -> {
            val intent = Intent(applicationContext, GuideActivity::class.java)
            startActivity(intent)
            true
        }

        R.id.menu_about_the_app -> {
            val intent = Intent(applicationContext, AboutAppActivity::class.java)
            startActivity(intent)
            true
        }

        R.id.menu_customization -> {
            val intent = Intent(applicationContext, CustomizationActivity::class.java)
            startActivity(intent)
            true
        }
//----------Menu items end---------

        else -> {
            super.onOptionsItemSelected(item)
        }
    }
}
