/*
 * Shows the guide by placing two GuidePageFragment instances into separate containers. A string
 * argument under guidePageTypeKey tells each instance which page to render.
 */
package com.`milavia`.midnight.pushUpsWorkout.activityGuide

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.`milavia`.midnight.pushupsworkout.R
import guide.page.GuidePageFragment

/** The two guide pages, one under the other: execution technique and workout conditions. */
class GuideActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guide)
        // Skipped on recreation because the fragment manager restores both pages itself, and
        // adding them again would stack a second copy in each container.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.guidePageTechnique, page("guidePageExecutionTechnique"))
                .add(R.id.guidePageConditions, page("guidePageWorkoutsConditions"))
                .commit()
        }
    }

    private fun page(type: String) = GuidePageFragment().apply {
        arguments = Bundle().apply { putString("guidePageTypeKey", type) }
    }
}
