/*
 * Creates the database, the settings and the alarm and notification helpers once per process in
 * onCreate. It shares those same instances with MainActivity and the view models through two inner
 * components. CustomizationViewModel and WorkoutProgressViewModel call viewModelComponent.inject
 * from their constructors, which reads the lateinit fields, so injection works only after onCreate
 * has run.
 */
package com.`milavia`.midnight.pushUpsWorkout

import app.customization.CustomizationViewModel
import app.db.AppDB
import app.progress.WorkoutProgressViewModel
import app.progress2.ProgressViewModel
import app.progress2.ViewModelDbInjector
import app.reminder.scheduler.RemainderScheduler
import app.settings.SettingsStore
import app.stats.StatsRepository
import app.workout.main.WorkoutViewModel
import app.workout.main.WorkoutViewModelInjector
import app.workout.type.NotificationScheduler
import com.`milavia`.midnight.pushUpsWorkout.activityMain.MainActivity

/** Creates the database, the settings and the alarm and notification classes once, and hands them on. */
class Application : android.app.Application() {
    /**
     * These are lateinit: reading any of them before onCreate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appDB: AppDB
    lateinit var settings: SettingsStore
    lateinit var alarmManagerNotifications: StatsRepository
    lateinit var alarmManagerRemainders: RemainderScheduler
    lateinit var notifications: NotificationScheduler
    val appComponent = AppComponent()
    /**
     * The components are inner classes, so each inject reads the outer fields at call time, not at
     * construction.
     */
    val viewModelComponent = ViewModelComponent()

    override fun onCreate() {
        super.onCreate()
        appDB = AppDB.getInstance(this)
        settings = SettingsStore(this)
        alarmManagerNotifications = StatsRepository(this)
        alarmManagerRemainders = RemainderScheduler(this)
        notifications = NotificationScheduler(this)
    }

    /**
     * Gives MainActivity the same SettingsStore that the view models get.
     */
    inner class AppComponent {
        fun inject(activity: MainActivity) {
            activity.prefs = settings
        }
    }

    inner class ViewModelComponent {
        /**
         * Overloads are picked by the argument's static type; WorkoutViewModel gets all five
         * shared objects through WorkoutViewModelInjector.
         */
        fun inject(viewModel: WorkoutViewModel) {
            WorkoutViewModelInjector.injectAppDB(viewModel, appDB)
            WorkoutViewModelInjector.injectSettings(viewModel, settings)
            WorkoutViewModelInjector.injectAlarmManagerNotifications(viewModel, alarmManagerNotifications)
            WorkoutViewModelInjector.injectAlarmManagerRemainders(viewModel, alarmManagerRemainders)
            WorkoutViewModelInjector.injectNotifications(viewModel, notifications)
        }

        /**
         * ProgressViewModel receives only the database.
         */
        fun inject(viewModel: ProgressViewModel) = ViewModelDbInjector.bindAppDb(viewModel, appDB)

        /**
         * Fills the two public fields that WorkoutProgressViewModel uses in postCurrentWeek and
         * saveSettingsAndFinish.
         */
        fun inject(viewModel: WorkoutProgressViewModel) {
            viewModel.appDB = appDB
            viewModel.settings = settings
        }

        /**
         * Gives CustomizationViewModel the shared settings and the reminder scheduler it uses to
         * set and cancel the daily alarm.
         */
        fun inject(viewModel: CustomizationViewModel) {
            viewModel.settings = settings
            viewModel.alarmManagerRemainders = alarmManagerRemainders
        }
    }
}
