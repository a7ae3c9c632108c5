/*
 * Builds the SQLite open helper for AppDB at schema version 2 with two tables, and hands out one
 * DAO of each kind per database instance. RoomOpenHelper calls createAllTables on a fresh file and
 * onOpen on each open; onOpen starts the invalidation tracker, so observers of either table hear
 * of writes. clearAllTables empties both tables in one transaction.
 */
package app.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.db.cashpushups.CashPushUpsDao;
import app.db.cashpushups.CashPushUpsDao_Impl;
import app.db.pushups.PushUpsDao;
import app.db.pushups.PushUpsDao_Impl;

import java.util.HashMap;

/**
 * What Room's annotation processor writes for AppDB: the schema at version 2, the invalidation
 * tracker of both tables and the DAO getters.
 */
public final class AppDB_Impl extends AppDB {
    /**
     * Volatile so that the double-checked getters below hand other threads a fully built DAO.
     */
    private volatile CashPushUpsDao cashPushUpsDao;
    private volatile PushUpsDao completedWorkoutDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 2 and the two identity-hash strings at the end are what RoomOpenHelper checks
        // against the opened file.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // _id is the primary key; approaches is the only nullable column and holds the
                // text that Converters writes.
                db.execSQL("CREATE TABLE IF NOT EXISTS `cashPushUpsWorkouts` (`_id` INTEGER NOT NULL, `approaches` TEXT, `approach` INTEGER NOT NULL, `week` INTEGER NOT NULL, `workout` INTEGER NOT NULL, `workoutDone` INTEGER NOT NULL, `date` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
                // Keyed by date, so no two rows can hold the same date value.
                db.execSQL("CREATE TABLE IF NOT EXISTS `pushUpsWorkouts` (`approaches` TEXT, `week` INTEGER NOT NULL, `workout` INTEGER NOT NULL, `date` INTEGER NOT NULL, PRIMARY KEY(`date`))");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Both statements use IF EXISTS, so a table that is already gone raises no error.
                db.execSQL("DROP TABLE IF EXISTS `cashPushUpsWorkouts`");
                db.execSQL("DROP TABLE IF EXISTS `pushUpsWorkouts`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Stores the open database on the RoomDatabase, then starts change tracking on it.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }
        }, "appdb-2", "appdb-2");
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(openHelper)
                .build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The empty maps mean no shadow tables and no views; only the two table names are watched.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "cashPushUpsWorkouts", "pushUpsWorkouts");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, unless main-thread queries were allowed when the
        // database was built.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        // One transaction: if the second delete fails, the first is rolled back too.
        super.beginTransaction();
        try {
            db.execSQL("DELETE FROM `cashPushUpsWorkouts`");
            db.execSQL("DELETE FROM `pushUpsWorkouts`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public CashPushUpsDao getCashPushUpsDao() {
        // The unlocked check skips the lock once the DAO exists; the check inside the lock stops
        // two threads from each building one.
        if (cashPushUpsDao == null) {
            synchronized (this) {
                if (cashPushUpsDao == null) {
                    cashPushUpsDao = new CashPushUpsDao_Impl(this);
                }
            }
        }
        return cashPushUpsDao;
    }

    @Override
    public PushUpsDao getCompletedWorkoutDao() {
        // Same double-checked pattern as getCashPushUpsDao, for the second table's DAO.
        if (completedWorkoutDao == null) {
            synchronized (this) {
                if (completedWorkoutDao == null) {
                    completedWorkoutDao = new PushUpsDao_Impl(this);
                }
            }
        }
        return completedWorkoutDao;
    }
}
