package app.db.cashpushups;

import android.database.Cursor;

import app.db.pushups.Converters;

import d.q.i_2;
import d.q.l;
import d.q.p;
import d.s.a.f_2;

import g.a.g_2;

import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class CashPushUpsDao_Impl implements CashPushUpsDao {
    public final i_2 database;
    public final d.q.b<CashPushUpsWorkout> insertionAdapter;
    public final Converters converters = new Converters();
    public final p deleteStatement;

    public CashPushUpsDao_Impl(i_2 database) {
        this.database = database;

        insertionAdapter = new d.q.b<CashPushUpsWorkout>(database) {
            @Override
            public String d() {
                // With REPLACE, a row whose _id already exists is overwritten rather than causing
                // a conflict.
                return "INSERT OR REPLACE INTO `cashPushUpsWorkouts` (`_id`,`approaches`,`approach`,`week`,`workout`,`workoutDone`,`date`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void g(f_2 stmt, CashPushUpsWorkout value) {
                // The bind indexes 1 to 7 must follow the column order in the INSERT above.
                stmt.z(1, value.getId());
                String string = converters.fromApproaches(value.getApproaches());
                if (string == null) {
                    // Binds SQL NULL when the converter returns null for approaches.
                    stmt.o(2);
                } else {
                    stmt.i(2, string);
                }
                stmt.z(3, value.getApproach());
                stmt.z(4, value.getWeek());
                stmt.z(5, value.getWorkout());
                // The boolean is stored as 1 or 0; reading treats any nonzero value as true.
                stmt.z(6, value.getWorkoutDone() ? 1 : 0);
                stmt.z(7, value.getDate());
            }
        };
        this.deleteStatement = new p(database) {
            @Override
            public String d() {
                return "DELETE FROM cashPushUpsWorkouts";
            }
        };
    }

    @Override
    public g_2<CashPushUpsWorkout> getWorkout(int week, int workoutNumber) {
        // The 2 is the number of placeholders, so both must be bound before the query runs.
        final l query = l.g("SELECT * FROM cashPushUpsWorkouts WHERE week = ? and workout = ?", 2);
        query.z(1, week);
        query.z(2, workoutNumber);
        return g_2.b(new Callable<CashPushUpsWorkout>() {
            @Override
            public CashPushUpsWorkout call() {
                CashPushUpsWorkout cashPushUpsWorkout;
                Cursor cursor = d.q.s.c_2.b(CashPushUpsDao_Impl.this.database, query, false, null);
                try {
                    int idColumn = d.q.s.b.b(cursor, "_id");
                    int approachesColumn = d.q.s.b.b(cursor, "approaches");
                    int approachColumn = d.q.s.b.b(cursor, "approach");
                    int weekColumn = d.q.s.b.b(cursor, "week");
                    int workoutColumn = d.q.s.b.b(cursor, "workout");
                    int workoutDoneColumn = d.q.s.b.b(cursor, "workoutDone");
                    int dateColumn = d.q.s.b.b(cursor, "date");
                    // Only the first matching row is read; any other rows with the same week and
                    // workout are ignored.
                    if (cursor.moveToFirst()) {
                        cashPushUpsWorkout = new CashPushUpsWorkout(cursor.getLong(idColumn), CashPushUpsDao_Impl.this.converters.toApproaches(cursor.getString(approachesColumn)), cursor.getInt(approachColumn), cursor.getInt(weekColumn), cursor.getInt(workoutColumn), cursor.getInt(workoutDoneColumn) != 0, cursor.getLong(dateColumn));
                    } else {
                        cashPushUpsWorkout = null;
                    }
                    return cashPushUpsWorkout;
                } finally {
                    // The cursor is closed even when the converter or a getter throws.
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                // The query object is released only when the callable is finalized.
                query.p();
            }
        });
    }

    @Override
    public g_2<Long> insert(final CashPushUpsWorkout cashPushUpsWorkout) {
        return g_2.b(new Callable<Long>() {
            @Override
            public Long call() {
                // The write runs inside a transaction. It is marked successful only after the
                // insert returns, so the call in the finally block commits or rolls back.
                CashPushUpsDao_Impl.this.database.c();
                try {
                    long id = CashPushUpsDao_Impl.this.insertionAdapter.i(cashPushUpsWorkout);
                    CashPushUpsDao_Impl.this.database.u();
                    return Long.valueOf(id);
                } finally {
                    CashPushUpsDao_Impl.this.database.g();
                }
            }
        });
    }

    @Override
    public g_2<Integer> count() {
        return g_2.b(new Callable<Integer>() {
            @Override
            public Integer call() {
                // The compiled statement is acquired before the transaction and handed back in the
                // finally block, even when the delete throws.
                f_2 stmt = deleteStatement.a();
                CashPushUpsDao_Impl.this.database.c();
                try {
                    // Emits the number of rows deleted, which is 0 on an empty table.
                    Integer deleted = Integer.valueOf(stmt.k());
                    CashPushUpsDao_Impl.this.database.u();
                    return deleted;
                } finally {
                    CashPushUpsDao_Impl.this.database.g();
                    deleteStatement.f(stmt);
                }
            }
        });
    }
}
