package com.`milavia`.midnight.pushUpsWorkout.db

import android.annotation.SuppressLint
import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.`milavia`.midnight.pushUpsWorkout.data.cashpushups.CashPushUpsDao
import com.`milavia`.midnight.pushUpsWorkout.data.cashpushups.CashPushUpsWorkout
import com.`milavia`.midnight.pushUpsWorkout.data.pushups.PushUpsDao
import com.`milavia`.midnight.pushUpsWorkout.data.pushups.PushUpsWorkout
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * Changing either entity's schema needs this version raised; with no migration on the builder,
 * Room fails on open when an upgrade path is missing.
 */
@Database(entities = arrayOf(CashPushUpsWorkout::class, PushUpsWorkout::class), version = 2)
abstract class AppDB : RoomDatabase() {


    abstract val cashPushUpsDao: CashPushUpsDao
    abstract val completedWorkoutDao: PushUpsDao

    companion object {

        /**
         * Not volatile and not synchronized, so this lazy singleton relies on callers reaching
         * getInstance from one thread.
         */
        private var instance: AppDB? = null
            get() = field

        private fun setInstance(db: AppDB) {
            instance = db
        }

        @SuppressLint("CheckResult")
        fun getInstance(context: Context): AppDB {
            if (instance == null) {
                setInstance(
                    Room.databaseBuilder(
                        context.applicationContext,
                        AppDB::class.java,
                        "pushUpsWorkouts.db"
                    ).build()
                )
            }
            // Non-null here because the branch above assigns it whenever it was null.
            return instance as AppDB
        }
    }

    fun getCashPushUpsRange(week: Int, workout: Int): Single<CashPushUpsWorkout> =
        this.cashPushUpsDao.getWorkout(week = week, workout = workout)

    fun observeCompletedWorkouts(): Flowable<List<PushUpsWorkout>> =
        this.completedWorkoutDao.getAll()

    fun insertCashPushUps(cashPushUpsWorkout: CashPushUpsWorkout): Single<Long> =
        this.cashPushUpsDao.insert(cashPushUpsWorkout)

    fun insertCompletedWorkout(completedWorkout: PushUpsWorkout): Single<Long> =
        this.completedWorkoutDao.insert(completedWorkout)
    fun getCashPushUpsCount(): Single<Int> =
        cashPushUpsDao.count()
    fun getCompletedWorkoutsCount(): Single<Int> =
        completedWorkoutDao.count()
}
