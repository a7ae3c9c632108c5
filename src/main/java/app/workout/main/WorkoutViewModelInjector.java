/*
 * Static setters that each assign one dependency field of WorkoutViewModel. They must all run
 * before the view model's constructor reads settings or alarmManagerRemainders.
 */
package app.workout.main;

import app.reminder.scheduler.RemainderScheduler;
import app.settings.SettingsStore;
import app.stats.StatsRepository;
import app.workout.type.NotificationScheduler;

import app.db.AppDB;

public final class WorkoutViewModelInjector {
  /**
   * Each method only assigns the field and does no null check.
   */
  public static void injectAlarmManagerNotifications(WorkoutViewModel workoutViewModel, StatsRepository alarmManagerNotifications) {
    workoutViewModel.alarmManagerNotifications = alarmManagerNotifications;
  }

  public static void injectAlarmManagerRemainders(WorkoutViewModel workoutViewModel, RemainderScheduler alarmManagerRemainders) {
    workoutViewModel.alarmManagerRemainders = alarmManagerRemainders;
  }

  public static void injectAppDB(WorkoutViewModel workoutViewModel, AppDB appDB) {
    workoutViewModel.appDB = appDB;
  }

  public static void injectNotifications(WorkoutViewModel workoutViewModel, NotificationScheduler notifications) {
    workoutViewModel.notifications = notifications;
  }

  public static void injectSettings(WorkoutViewModel workoutViewModel, SettingsStore settings) {
    workoutViewModel.settings = settings;
  }
}
