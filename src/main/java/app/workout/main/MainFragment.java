/*
 * Drives the workout main screen: it shows the week, workout number, approach list and current rep
 * count from a WorkoutViewModel, and lets the user change reps, finish an approach or act on a
 * message panel. State flows one way: onCreate subscribes to the view model's LiveData streams,
 * whose values redraw cached views, open confirm dialogs by tag, or swap the workout views for a
 * start or rest-timer message. User input goes back as view model calls from the listeners set in
 * onViewCreated. Long presses repeat through a Handler loop that onPause stops. Views are looked
 * up once through a cache that is cleared when the view is destroyed.
 */
package app.workout.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ViewIds;
import com.milavia.midnight.pushUpsWorkout.components.base.BaseFragment;
import app.db.cashpushups.CashPushUpsWorkout;
import app.settings.SettingsStore;
import app.settings.WorkoutUtils;
import app.ui.dialog.ConfirmDialogFragment;
import workout.approaches.ApproachItem;
import workout.approaches.ApproachesAdapter;

import com.milavia.midnight.pushUpsWorkout.activityLevel.DetermineLevelActivity;
import com.milavia.midnight.pushupsworkout.R;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.HashMap;

public final class MainFragment extends BaseFragment {

    /**
     * Runs the repeat steps of held buttons; created with no argument, it is tied to the looper of
     * the thread that builds the fragment.
     */
    public final Handler handler = new Handler();

    public WorkoutViewModel viewModel;
    public ApproachesAdapter adapter;

    public LiveData<CashPushUpsWorkout> liveData;

    /**
     * Held as a field so the message button listener and updateMessage can read the latest start
     * flag on demand.
     */
    public LiveData<Boolean> liveMessageStart;
    public LiveData<Boolean> liveStateActive;

    /**
     * Read by the message button listener to decide whether a tap cancels the rest.
     */
    public LiveData<Boolean> liveMessageTimer;

    public LiveData<String> liveDataTimer;

    /**
     * Maps view ids to views found in the current root; entries go stale once the view is
     * destroyed, so the cache must be cleared then.
     */
    public HashMap<Integer, View> viewCache;

    @Override
    public void onResumeContent() {
        // Dropping the cached views makes the next lookup search the current root again.
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    // Looks a view up in the fragment's root view once and keeps it for later calls
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            final View root = getView();
            // Before onCreateView or after the view is gone there is nothing to search, so null is
            // returned and nothing is cached.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    @Nullable
    @Override
    public View onCreateView(
            @NotNull LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.frament_main, container, false);
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final RecyclerView listAdapterView = (RecyclerView) findCachedView(ViewIds.rvListApproaches);

        listAdapterView.setLayoutManager(new LinearLayoutManager(requireContext(),RecyclerView.HORIZONTAL,false));
        listAdapterView.setAdapter(adapter);

        final View firstButtonView = findCachedView(ViewIds.btnMainDecrement);
        ((Button) firstButtonView).setOnClickListener(v -> viewModel.decrementReps());
        // Returning the result of post, true when queued, marks the long click as handled; the
        // runnable then keeps stepping while the button stays pressed.
        firstButtonView.setOnLongClickListener(v -> handler.post(new RepeatClickRunnable(false, v)));

        final View secondButtonView = findCachedView(ViewIds.btnMainIncrement);
        ((Button) secondButtonView).setOnClickListener(v -> viewModel.incrementReps());
        secondButtonView.setOnLongClickListener(v -> handler.post(new RepeatClickRunnable(true, v)));

        findCachedView(ViewIds.btnMainDone).setOnClickListener(v -> viewModel.completeApproach());
        // The two checks are independent, so if both flags are true one tap opens the level screen
        // and also cancels the rest.
        findCachedView(ViewIds.btnMainMessage).setOnClickListener(v -> {

            final Boolean messageStart = liveMessageStart.getValue();
            if (messageStart != null && messageStart) {

                startActivity(new Intent(requireContext(), DetermineLevelActivity.class));
            }

            final Boolean messageTimer = liveMessageTimer.getValue();
            if (messageTimer != null && messageTimer) {

                viewModel.cancelRest();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        final Activity activity = getActivity();
        if (activity != null) {

            final SettingsStore settings = viewModel.getSettings();
            applyKeepScreenOn(settings, activity.getWindow());
        }

        // The spinner stays up until the approach observer receives a value, whether a workout or
        // a failure, and hides it.
        setProgressVisible(true);
        viewModel.resumeRest();
    }

    public final void applyKeepScreenOn(final SettingsStore settings, final Window window) {

        // Subtracts the stored setting from the current time in milliseconds; this difference
        // alone decides the flag.
        final long differenceBetweenNowAndLastWorkout = System.currentTimeMillis() -
                settings.getTimeRestBetweenWorkouts();

        // more than one day in milliseconds
        final boolean longTimeAgo = differenceBetweenNowAndLastWorkout > 86400000L;
        // Example: a setting 30 hours in the past gives 108,000,000 ms, above 86,400,000, so the
        // screen is kept on; 2 hours gives 7,200,000 and the flag is cleared.
        if (longTimeAgo) {

            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {

            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Colors the stats, rep controls and done button black when active and gray otherwise, then
     * copies the state onto every approach item and redraws the list.
     */
    public final void updateActiveViews(final boolean active) {

        final View[] views = new View[]{
                findCachedView(ViewIds.tvMainWeekTitle),
                findCachedView(ViewIds.tvMainWeekValue),
                findCachedView(ViewIds.tvMainWorkoutTitle),
                findCachedView(ViewIds.tvMainWorkoutValue),
                findCachedView(ViewIds.btnMainDecrement),
                findCachedView(ViewIds.tvCurrentApproach),
                findCachedView(ViewIds.btnMainIncrement),
                findCachedView(ViewIds.btnMainDone)};

        // Every view in the array must be a TextView or a subclass such as Button, or the cast
        // fails.
        for (int index = 0; index < views.length; index++) {

            ((TextView) views[index]).setTextColor(ContextCompat.getColor(requireContext(),
                    active ? R.color.colorBlack : R.color.colorGray));
        }

        for (final ApproachItem item : adapter.getData()) {
            item.setActive(active);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter starts empty and exists before any view, so onViewCreated can attach it and
        // showStats can refill it.
        adapter = new ApproachesAdapter(new ArrayList<>());

        // Scoped to this fragment, so the same view model survives configuration changes.
        viewModel = new ViewModelProvider(this).get(WorkoutViewModel.class);

        liveData = viewModel.getApproachUpdates();
        // Observers use the fragment as owner; LiveData delivers only while it is at least
        // started, which comes after onViewCreated, so the views they look up exist.
        liveData.observe(this, workout -> {

            // A null workout means loading or saving failed; the progress bar is hidden in either case.
            if (workout != null) {

                showStats(workout);
            } else {
                final Context context = requireContext();
                final String message = getString(R.string.toast_message_error);
                showToast(context, message);
            }

            setProgressVisible(false);
        });

        liveMessageStart = viewModel.getWorkoutEnabled();
        // START and TIMER share one message panel, so the flag that changed last largely decides
        // what it shows.
        liveMessageStart.observe(this, value -> updateMessage(value, MainMessageType.START));

        liveStateActive = viewModel.getRestFinished();
        liveStateActive.observe(this, this::updateActiveViews);

        liveMessageTimer = viewModel.getRestRunning();
        liveMessageTimer.observe(this, value -> updateMessage(value, MainMessageType.TIMER));

        liveDataTimer = viewModel.getRestText();
        liveDataTimer.observe(this, time -> {

            final TextView timeView = (TextView) findCachedView(ViewIds.tvMainMessageTime);
            timeView.setText(time);
        });

        final LiveData<String> liveMessage = viewModel.getMessages();
        // Each tag both names the dialog to open and serves as the fragment tag used to find it;
        // null and unknown tags are ignored.
        liveMessage.observe(this, tag -> {

            if (tag != null) {

                switch (tag) {

                    case "dialogRestBetweenWorkouts":
                        openRestDialog();
                        break;
                    case "dialogFinishedWorkout":
                        openFinishedDialog();
                        break;
                    case "dialogUnfinishedWorkout":
                        openUnfinishedDialog();
                        break;
                }
            }
        });
    }

    /**
     * Week and workout are shown as plain numbers, the list is rebuilt from the workout, and the
     * current rep count is the approaches list entry at index getApproach(), which must be a valid
     * index.
     */
    public final void showStats(@NotNull final CashPushUpsWorkout data) {

        final TextView tvMainWeek = (TextView) findCachedView(ViewIds.tvMainWeekValue);
        tvMainWeek.setText(String.valueOf(data.getWeek()));

        final TextView tvMainWorkout = (TextView) findCachedView(ViewIds.tvMainWorkoutValue);
        tvMainWorkout.setText(String.valueOf(data.getWorkout()));

        adapter.setData(WorkoutUtils.buildSetItems(data));
        adapter.notifyDataSetChanged();

        final TextView tvMainCurrentApproach =
                (TextView) findCachedView(ViewIds.tvCurrentApproach);
        tvMainCurrentApproach.setText(String.valueOf(
                data.getApproaches().getList()
                        .get(data.getApproach())));
    }

    public final void openFinishedDialog() {

        // Checking the tag first keeps one dialog per tag if the message is delivered again, for
        // example when the observer becomes active again and receives the same latest value.
        if (getChildFragmentManager().findFragmentByTag("dialogFinishedWorkout") == null) {

            final ConfirmDialogFragment confirmDialog = new ConfirmDialogFragment();
            confirmDialog.show(getChildFragmentManager(), "dialogFinishedWorkout");
        }
    }

    public final void openRestDialog() {

        if (getChildFragmentManager().findFragmentByTag("dialogRestBetweenWorkouts") == null) {

            final ConfirmDialogFragment confirmDialog = new ConfirmDialogFragment();
            confirmDialog.show(getChildFragmentManager(), "dialogRestBetweenWorkouts");
        }
    }

    public final void openUnfinishedDialog() {

        if (getChildFragmentManager().findFragmentByTag("dialogUnfinishedWorkout") == null) {

            final ConfirmDialogFragment confirmDialog = new ConfirmDialogFragment();
            confirmDialog.show(getChildFragmentManager(), "dialogUnfinishedWorkout");
        }
    }

    public final void showToast(@NotNull final Context context, final String message) {

        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * With show true, hides the nine workout views and fills the panel for the given type; the
     * time line is visible only for TIMER.
     */
    public final void updateMessage(final boolean show, @NotNull final MainMessageType type) {

        if (show) {
            final View[] views = new View[]{
                    findCachedView(ViewIds.tvMainWeekTitle),
                    findCachedView(ViewIds.tvMainWeekValue),
                    findCachedView(ViewIds.tvMainWorkoutTitle),
                    findCachedView(ViewIds.tvMainWorkoutValue),
                    findCachedView(ViewIds.rvListApproaches),
                    findCachedView(ViewIds.btnMainDecrement),
                    findCachedView(ViewIds.tvCurrentApproach),
                    findCachedView(ViewIds.btnMainIncrement),
                    findCachedView(ViewIds.btnMainDone)};

            for (int index = 0; index < views.length; index++) {
                final View view = views[index];
                view.setVisibility(View.GONE);
            }

            switch (type) {

                case START: {
                    final TextView tvMainMessage = (TextView) findCachedView(ViewIds.tvMainMessage);
                    tvMainMessage.setText(getString(R.string.main_message_start));

                    final Button btnMainMessage = (Button) findCachedView(ViewIds.btnMainMessage);
                    btnMainMessage.setText(getString(R.string.main_button_message_start));
                    break;
                }
                case TIMER: {
                    final TextView tvMainMessage = (TextView) findCachedView(ViewIds.tvMainMessage);
                    tvMainMessage.setText(getString(R.string.main_message_timer));

                    final Button btnMainMessage = (Button) findCachedView(ViewIds.btnMainMessage);
                    btnMainMessage.setText(getString(R.string.main_button_message_timer));
                    break;
                }
            }

            final TextView tvMainMessage = (TextView) findCachedView(ViewIds.tvMainMessage);
            tvMainMessage.setVisibility(View.VISIBLE);

            if (type == MainMessageType.TIMER) {
                final TextView tvMainMessageTime = (TextView) findCachedView(ViewIds.tvMainMessageTime);
                tvMainMessageTime.setVisibility(View.VISIBLE);
            } else {
                final TextView tvMainMessageTime = (TextView) findCachedView(ViewIds.tvMainMessageTime);
                tvMainMessageTime.setVisibility(View.GONE);
            }

            final Button btnMainMessage = (Button) findCachedView(ViewIds.btnMainMessage);
            btnMainMessage.setVisibility(View.VISIBLE);
        } else if (type == MainMessageType.TIMER && Boolean.TRUE.equals(liveMessageStart.getValue())) {
            // Until a level is saved, the start message comes back when the rest ends.
            updateMessage(true, MainMessageType.START);
        } else {

            // Hiding hides the whole panel and restores the workout views, whatever type was
            // passed.
            final TextView tvMainMessage = (TextView) findCachedView(ViewIds.tvMainMessage);
            tvMainMessage.setVisibility(View.GONE);

            final TextView tvMainMessageTime = (TextView) findCachedView(ViewIds.tvMainMessageTime);
            tvMainMessageTime.setVisibility(View.GONE);

            final Button btnMainMessage = (Button) findCachedView(ViewIds.btnMainMessage);
            btnMainMessage.setVisibility(View.GONE);

            final View[] views = new View[]{
                    findCachedView(ViewIds.tvMainWeekTitle),
                    findCachedView(ViewIds.tvMainWeekValue),
                    findCachedView(ViewIds.tvMainWorkoutTitle),
                    findCachedView(ViewIds.tvMainWorkoutValue),
                    findCachedView(ViewIds.rvListApproaches),
                    findCachedView(ViewIds.btnMainDecrement),
                    findCachedView(ViewIds.tvCurrentApproach),
                    findCachedView(ViewIds.btnMainIncrement),
                    findCachedView(ViewIds.btnMainDone)};

            for (int index = 0; index < views.length; index++) {
                final View view = views[index];
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void setProgressVisible(final boolean visible) {

        // INVISIBLE rather than GONE keeps the bar's space, so the layout does not shift.
        if (visible) {

            final ProgressBar pbMain = (ProgressBar) findCachedView(ViewIds.pbMain);
            pbMain.setVisibility(View.VISIBLE);
        } else {

            final ProgressBar pbMain = (ProgressBar) findCachedView(ViewIds.pbMain);
            pbMain.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clears the view cache so a recreated view is searched afresh instead of being served old
        // views.
        onResumeContent();
    }

    @Override
    public void onPause() {
        super.onPause();

        // Removing every pending callback ends any long-press repeat chain, so reps stop changing
        // once the screen is paused.
        handler.removeCallbacksAndMessages(null);
        viewModel.resumeSession();
    }

    /**
     * One step of the long-press repeat: each run changes reps once and schedules a fresh copy 100
     * ms later, about ten steps a second while held.
     */
    public final class RepeatClickRunnable implements Runnable {

        @NotNull
        public final View button;
        public final boolean increment;

        public RepeatClickRunnable(final boolean increment, @NotNull final View button) {

            this.button = button;
            this.increment = increment;
        }

        @Override
        public void run() {

            // Clearing first keeps at most one chain queued, even if another long press posted its
            // own.
            handler.removeCallbacksAndMessages(null);

            // Once the button is released the chain ends here, since nothing new is posted.
            if (!button.isPressed()) {
                return;
            }

            if (increment) {
                viewModel.incrementReps();
                // Example: holding for one second after the long press fires gives one step at
                // once and roughly ten more.
                handler.postDelayed(new RepeatClickRunnable(this.increment, this.button), 100);
            } else {
                viewModel.decrementReps();
                handler.postDelayed(new RepeatClickRunnable(this.increment, this.button), 100);
            }
        }
    }
}
