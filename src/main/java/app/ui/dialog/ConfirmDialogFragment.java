/*
 * Builds an AlertDialog whose message is chosen by comparing getTag() with two known tags, with a
 * single OK button.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.milavia.midnight.pushUpsWorkout.components.base.BaseDialogFragment;
import com.milavia.midnight.pushupsworkout.R;

/** Shows the message that belongs to its tag; OK reports the tag through the dialog callback. */
public final class ConfirmDialogFragment extends BaseDialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final String tag = getTag();
        // Any other tag, null included, gets the unfinished-workout message.
        int message = "dialogRestBetweenWorkouts".equals(tag) ? R.string.dialog_rest_between_workouts
                : "dialogFinishedWorkout".equals(tag) ? R.string.dialog_finished_workout
                : R.string.dialog_unfinished_workout;
        return new AlertDialog.Builder(requireContext())
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> getDialogCallback().showTitle(tag))
                .create();
    }

    /**
     * Left empty: this dialog has nothing to refresh on resume.
     */
    @Override
    public void onResumeContent() {
    }
}
