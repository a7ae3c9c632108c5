/*
 * Room database with two workout tables, reached through one lazily built shared instance. Callers
 * get it from getInstance, then use the wrapper methods, which forward to CashPushUpsDao or
 * PushUpsDao and return RxJava Maybe or Flowable results.
 */
package app.db

import android.annotation.SuppressLint
import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.db.cashpushups.CashPushUpsDao
import app.db.cashpushups.CashPushUpsWorkout
import app.db.pushups.PushUpsDao
import app.db.pushups.PushUpsWorkout
import io.reactivex.Flowable
import io.reactivex.Maybe

/**
 * Both entity classes map to tables in this schema, and the version number must rise whenever
 * either entity changes.
 */
@Database(entities = arrayOf(CashPushUpsWorkout::class, PushUpsWorkout::class), version = 2)
abstract class AppDB : RoomDatabase() {


    abstract val cashPushUpsDao: CashPushUpsDao
    abstract val completedWorkoutDao: PushUpsDao

    companion object {

        private var instance: AppDB? = null
            get() = field

        private fun setInstance(db: AppDB) {
            instance = db
        }

        @SuppressLint("CheckResult")
        fun getInstance(context: Context): AppDB {
            // The first call creates the database file; the application context keeps the shared
            // instance from holding an Activity.
            if (instance == null) {
                setInstance(
                    Room.databaseBuilder(
                        context.applicationContext,
                        AppDB::class.java,
                        "pushUpsWorkouts.db"
                    ).build()
                )
            }
            // The cast cannot fail here, because the branch above has just set the instance.
            return instance as AppDB
        }
    }

    fun getCashPushUpsRange(week: Int, workout: Int): Maybe<CashPushUpsWorkout> =
        this.cashPushUpsDao.getWorkout(week, workout)

    /**
     * Room's Flowable emits the full list again each time the table changes.
     */
    fun observeCompletedWorkouts(): Flowable<List<PushUpsWorkout>> =
        this.completedWorkoutDao.getAll()

    fun insertCashPushUps(cashPushUpsWorkout: CashPushUpsWorkout): Maybe<Long> =
        this.cashPushUpsDao.insert(cashPushUpsWorkout)

    fun insertCompletedWorkout(completedWorkout: PushUpsWorkout): Maybe<Long> =
        this.completedWorkoutDao.insert(completedWorkout)
    fun deleteAllCashPushUps(): Maybe<Int> =
        cashPushUpsDao.deleteAll()
    fun deleteAllCompletedWorkouts(): Maybe<Int> =
        completedWorkoutDao.deleteAll()
}
