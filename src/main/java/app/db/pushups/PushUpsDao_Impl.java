/*
 * Room data access for the pushUpsWorkouts table. insert and deleteAll return Maybes that do their
 * work in a transaction when subscribed. getAll returns a Flowable that emits the whole table and
 * emits again when Room sees the table change. Rows and PushUpsWorkout objects are mapped column
 * by column, with the approaches column turned to and from text by a Converters instance.
 */
package app.db.pushups;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class PushUpsDao_Impl implements PushUpsDao {
    public final RoomDatabase database;
    public final EntityInsertionAdapter<PushUpsWorkout> insertionAdapter;
    public final Converters converters = new Converters();
    public final SharedSQLiteStatement deleteStatement;

    public PushUpsDao_Impl(RoomDatabase database) {
        this.database = database;

        insertionAdapter = new EntityInsertionAdapter<PushUpsWorkout>(database) {
            @Override
            public String createQuery() {
                // Only four columns are named here, and OR REPLACE replaces a row that conflicts
                // on a unique constraint instead of failing.
                return "INSERT OR REPLACE INTO `pushUpsWorkouts` (`approaches`,`week`,`workout`,`date`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PushUpsWorkout value) {
                // Null converter output is bound as SQL NULL, so bindString never receives null.
                String string = converters.fromApproaches(value.getApproaches());
                if (string == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, string);
                }
                // Indexes follow the column list in the query: 1 is approaches, 2 week, 3 workout
                // and 4 date.
                stmt.bindLong(2, value.getWeek());
                stmt.bindLong(3, value.getWorkout());
                stmt.bindLong(4, value.getDate());
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM pushUpsWorkouts";
            }
        };
    }

    @Override
    public Maybe<Long> insert(final PushUpsWorkout pushUpsWorkout) {
        return Maybe.fromCallable(new Callable<Long>() {
            @Override
            public Long call() {
                // The commit happens only if setTransactionSuccessful runs, so a failed insert is
                // rolled back by endTransaction.
                PushUpsDao_Impl.this.database.beginTransaction();
                try {
                    // The emitted id is the rowid SQLite reports for the new row.
                    long id = PushUpsDao_Impl.this.insertionAdapter.insertAndReturnId(pushUpsWorkout);
                    PushUpsDao_Impl.this.database.setTransactionSuccessful();
                    return Long.valueOf(id);
                } finally {
                    PushUpsDao_Impl.this.database.endTransaction();
                }
            }
        });
    }

    @Override
    public Flowable<List<PushUpsWorkout>> getAll() {
        // The query has no parameters, so it is acquired once and reused for every re-query the
        // Flowable runs.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM pushUpsWorkouts", 0);
        // Listing pushUpsWorkouts makes Room rerun the callable and emit a fresh list whenever a
        // write invalidates that table.
        return RxRoom.createFlowable(database, new String[]{"pushUpsWorkouts"}, new Callable<List<PushUpsWorkout>>() {
            @Override
            public List<PushUpsWorkout> call() {
                Cursor cursor = DBUtil.query(PushUpsDao_Impl.this.database, query, false, null);
                try {
                    int approachesColumn = CursorUtil.getColumnIndexOrThrow(cursor, "approaches");
                    int weekColumn = CursorUtil.getColumnIndexOrThrow(cursor, "week");
                    int workoutColumn = CursorUtil.getColumnIndexOrThrow(cursor, "workout");
                    int dateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "date");
                    // The list is presized to the row count, and an empty table yields an empty
                    // list, not null.
                    List<PushUpsWorkout> workouts = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // Only these four columns are read, so any other column of the table does
                        // not reach the object.
                        workouts.add(new PushUpsWorkout(PushUpsDao_Impl.this.converters.toApproaches(cursor.getString(approachesColumn)), cursor.getInt(weekColumn), cursor.getInt(workoutColumn), cursor.getLong(dateColumn)));
                    }
                    return workouts;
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
    public Maybe<Integer> deleteAll() {
        return Maybe.fromCallable(new Callable<Integer>() {
            @Override
            public Integer call() {
                SupportSQLiteStatement stmt = deleteStatement.acquire();
                PushUpsDao_Impl.this.database.beginTransaction();
                try {
                    // The count of removed rows is emitted. Deleting rows invalidates the observed
                    // table, so active getAll subscribers are sent the emptied list.
                    Integer deleted = Integer.valueOf(stmt.executeUpdateDelete());
                    PushUpsDao_Impl.this.database.setTransactionSuccessful();
                    return deleted;
                } finally {
                    PushUpsDao_Impl.this.database.endTransaction();
                    // The shared statement is released after the transaction ends, even on
                    // failure, so later calls can reuse it.
                    deleteStatement.release(stmt);
                }
            }
        });
    }
}
