/*
 * Room data access for the cashPushUpsWorkouts table, where each method returns an RxJava Maybe
 * whose work runs only when it is subscribed, on the subscribing thread. Writes go through an
 * insertion adapter and a reusable delete statement, both built once in the constructor against
 * the same database, and each write runs in its own transaction. Rows and CashPushUpsWorkout
 * objects are mapped column by column, with the approaches column turned to and from text by a
 * Converters instance.
 */
package app.db.cashpushups;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.db.pushups.Converters;

import io.reactivex.Maybe;

import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class CashPushUpsDao_Impl implements CashPushUpsDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<CashPushUpsWorkout> insertionAdapter;
    public final Converters converters = new Converters();
    /**
     * The compiled DELETE is reused across calls, so each acquire must be paired with a release.
     */
    public final SharedSQLiteStatement deleteStatement;

    public CashPushUpsDao_Impl(RoomDatabase database) {
        this.database = database;

        insertionAdapter = new EntityInsertionAdapter<CashPushUpsWorkout>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE replaces a row that conflicts on a unique constraint instead of
                // failing, and _id comes from the object rather than being generated here.
                return "INSERT OR REPLACE INTO `cashPushUpsWorkouts` (`_id`,`approaches`,`approach`,`week`,`workout`,`workoutDone`,`date`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CashPushUpsWorkout value) {
                // Placeholders are 1-based and follow the column order in the query above, so
                // reordering either one breaks the mapping.
                stmt.bindLong(1, value.getId());
                String string = converters.fromApproaches(value.getApproaches());
                // A null text from the converter is stored as SQL NULL rather than passed to
                // bindString.
                if (string == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, string);
                }
                stmt.bindLong(3, value.getApproach());
                stmt.bindLong(4, value.getWeek());
                stmt.bindLong(5, value.getWorkout());
                // SQLite has no boolean type, so done is stored as 1 and not done as 0.
                stmt.bindLong(6, value.getWorkoutDone() ? 1 : 0);
                stmt.bindLong(7, value.getDate());
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM cashPushUpsWorkouts";
            }
        };
    }

    @Override
    public Maybe<CashPushUpsWorkout> getWorkout(int week, int workoutNumber) {
        // The query is acquired and bound when getWorkout is called, not at subscription, so every
        // subscription reruns it with the same week and workout.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM cashPushUpsWorkouts WHERE week = ? and workout = ?", 2);
        query.bindLong(1, week);
        query.bindLong(2, workoutNumber);
        return Maybe.fromCallable(new Callable<CashPushUpsWorkout>() {
            @Override
            public CashPushUpsWorkout call() {
                CashPushUpsWorkout cashPushUpsWorkout;
                Cursor cursor = DBUtil.query(CashPushUpsDao_Impl.this.database, query, false, null);
                try {
                    // Column indexes are looked up by name, so a missing column throws before any
                    // row is read.
                    int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
                    int approachesColumn = CursorUtil.getColumnIndexOrThrow(cursor, "approaches");
                    int approachColumn = CursorUtil.getColumnIndexOrThrow(cursor, "approach");
                    int weekColumn = CursorUtil.getColumnIndexOrThrow(cursor, "week");
                    int workoutColumn = CursorUtil.getColumnIndexOrThrow(cursor, "workout");
                    int workoutDoneColumn = CursorUtil.getColumnIndexOrThrow(cursor, "workoutDone");
                    int dateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    // Only the first matching row is read, and any further rows with the same week
                    // and workout are ignored.
                    if (cursor.moveToFirst()) {
                        // workoutDone is rebuilt from the stored integer, so 1 becomes true and 0
                        // becomes false.
                        cashPushUpsWorkout = new CashPushUpsWorkout(cursor.getLong(idColumn), CashPushUpsDao_Impl.this.converters.toApproaches(cursor.getString(approachesColumn)), cursor.getInt(approachColumn), cursor.getInt(weekColumn), cursor.getInt(workoutColumn), cursor.getInt(workoutDoneColumn) != 0, cursor.getLong(dateColumn));
                    } else {
                        // Returning null makes Maybe.fromCallable complete empty instead of
                        // emitting a value.
                        cashPushUpsWorkout = null;
                    }
                    return cashPushUpsWorkout;
                } finally {
                    // Closing in finally frees the cursor even when a column lookup or the
                    // conversion throws.
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    @Override
    public Maybe<Long> insert(final CashPushUpsWorkout cashPushUpsWorkout) {
        return Maybe.fromCallable(new Callable<Long>() {
            @Override
            public Long call() {
                // The transaction commits only if setTransactionSuccessful is reached; an
                // exception from the insert skips it, so endTransaction rolls back.
                CashPushUpsDao_Impl.this.database.beginTransaction();
                try {
                    // Emits the row id that SQLite reports for the inserted or replacing row.
                    long id = CashPushUpsDao_Impl.this.insertionAdapter.insertAndReturnId(cashPushUpsWorkout);
                    CashPushUpsDao_Impl.this.database.setTransactionSuccessful();
                    return Long.valueOf(id);
                } finally {
                    CashPushUpsDao_Impl.this.database.endTransaction();
                }
            }
        });
    }

    @Override
    public Maybe<Integer> deleteAll() {
        return Maybe.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() {
                SupportSQLiteStatement stmt = deleteStatement.acquire();
                CashPushUpsDao_Impl.this.database.beginTransaction();
                try {
                    // executeUpdateDelete returns the number of rows removed, which is 0 on an
                    // empty table.
                    Integer deleted = Integer.valueOf(stmt.executeUpdateDelete());
                    CashPushUpsDao_Impl.this.database.setTransactionSuccessful();
                    return deleted;
                } finally {
                    CashPushUpsDao_Impl.this.database.endTransaction();
                    // The statement is released after the transaction ends, even on failure, so
                    // the next deleteAll can reuse it.
                    deleteStatement.release(stmt);
                }
            }
        });
    }
}
