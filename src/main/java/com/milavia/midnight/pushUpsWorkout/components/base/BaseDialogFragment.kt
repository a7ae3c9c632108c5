/*
 * Base for dialogs that find a DialogsCallback when attached and run onResumeContent on each
 * resume.
 */
package com.`milavia`.midnight.pushUpsWorkout.components.base

import android.content.Context
import androidx.fragment.app.DialogFragment
import com.`milavia`.midnight.pushUpsWorkout.components.callbacks.DialogsCallback

abstract class BaseDialogFragment : DialogFragment() {

  protected lateinit var dialogCallback: DialogsCallback

  /**
   * If neither the parent fragment nor the activity implements DialogsCallback, the field stays
   * unset and a later use throws.
   */
  override fun onAttach(context: Context) {
    super.onAttach(context)
    // The parent fragment takes precedence over the hosting activity
    dialogCallback = parentFragment as? DialogsCallback ?: (requireActivity() as? DialogsCallback ?: return)
  }

  override fun onResume() {
    super.onResume()
    onResumeContent()
  }

  abstract fun onResumeContent()
}
