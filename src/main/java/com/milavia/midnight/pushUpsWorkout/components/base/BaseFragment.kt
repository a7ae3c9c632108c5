/*
 * Base for fragments that take both callbacks from the hosting activity when attached and refresh
 * their content on each resume.
 */
package com.`milavia`.midnight.pushUpsWorkout.components.base

import android.content.Context
import androidx.fragment.app.Fragment
import com.`milavia`.midnight.pushUpsWorkout.components.callbacks.AdCallback
import com.`milavia`.midnight.pushUpsWorkout.components.callbacks.DialogsCallback

abstract class BaseFragment : Fragment() {
    protected lateinit var adCallback: AdCallback
    protected lateinit var dialogCallback: DialogsCallback

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The casts throw ClassCastException unless the host activity implements both AdCallback
        // and DialogsCallback.
        adCallback = activity as AdCallback
        dialogCallback = activity as DialogsCallback
    }

    override fun onResume() {
        super.onResume()
        // Subclasses refresh here, so their content is rebuilt each time the fragment returns to
        // the foreground.
        onResumeContent()
    }

    abstract fun onResumeContent()
}
