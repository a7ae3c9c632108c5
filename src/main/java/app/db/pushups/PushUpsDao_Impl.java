package app.db.pushups;

import android.database.Cursor;

import d.q.i_2;
import d.q.l;
import d.q.m;
import d.q.p;
import d.s.a.f_2;

import g.a.c_2;
import g.a.g_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class PushUpsDao_Impl implements PushUpsDao {
    public final i_2 database;
    public final d.q.b<PushUpsWorkout> insertionAdapter;
    public final Converters converters = new Converters();
    public final p deleteStatement;

    public PushUpsDao_Impl(i_2 database) {
        this.database = database;

        insertionAdapter = new d.q.b<PushUpsWorkout>(database) {
            @Override
            public String d() {
                // No id column is written, so each REPLACE insert adds a row unless a unique
                // constraint in the table matches.
                return "INSERT OR REPLACE INTO `pushUpsWorkouts` (`approaches`,`week`,`workout`,`date`) VALUES (?,?,?,?)";
            }

            @Override
            public void g(f_2 stmt, PushUpsWorkout value) {
                // Parameter indexes 1 to 4 follow the column list in the INSERT.
                String string = converters.fromApproaches(value.getApproaches());
                if (string == null) {
                    stmt.o(1);
                } else {
                    stmt.i(1, string);
                }
                stmt.z(2, value.getWeek());
                stmt.z(3, value.getWorkout());
                stmt.z(4, value.getDate());
            }
        };
        this.deleteStatement = new p(database) {
            @Override
            public String d() {
                return "DELETE FROM pushUpsWorkouts";
            }
        };
    }

    @Override
    public g_2<Long> insert(final PushUpsWorkout pushUpsWorkout) {
        return g_2.b(new Callable<Long>() {
            @Override
            public Long call() {
                PushUpsDao_Impl.this.database.c();
                try {
                    // Emits the row id of the inserted row.
                    long id = PushUpsDao_Impl.this.insertionAdapter.i(pushUpsWorkout);
                    PushUpsDao_Impl.this.database.u();
                    return Long.valueOf(id);
                } finally {
                    PushUpsDao_Impl.this.database.g();
                }
            }
        });
    }

    @Override
    public c_2<List<PushUpsWorkout>> getAll() {
        final l query = l.g("SELECT * FROM pushUpsWorkouts", 0);
        // The table name given here is what triggers re-emission, so it must match the table in
        // the query.
        return m.a(database, false, new String[]{"pushUpsWorkouts"}, new Callable<List<PushUpsWorkout>>() {
            @Override
            public List<PushUpsWorkout> call() {
                Cursor cursor = d.q.s.c_2.b(PushUpsDao_Impl.this.database, query, false, null);
                try {
                    int approachesColumn = d.q.s.b.b(cursor, "approaches");
                    int weekColumn = d.q.s.b.b(cursor, "week");
                    int workoutColumn = d.q.s.b.b(cursor, "workout");
                    int dateColumn = d.q.s.b.b(cursor, "date");
                    // Sized to the row count; an empty table yields an empty list, not null.
                    List<PushUpsWorkout> workouts = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        workouts.add(new PushUpsWorkout(PushUpsDao_Impl.this.converters.toApproaches(cursor.getString(approachesColumn)), cursor.getInt(weekColumn), cursor.getInt(workoutColumn), cursor.getLong(dateColumn)));
                    }
                    return workouts;
                } finally {
                    cursor.close();
                }
            }

            @Override
            public void finalize() {
                query.p();
            }
        });
    }

    @Override
    public g_2<Integer> count() {
        return g_2.b(new Callable<Integer>() {
            @Override
            public Integer call() {
                // The statement is returned to the pool in the finally block after the transaction
                // ends.
                f_2 stmt = deleteStatement.a();
                PushUpsDao_Impl.this.database.c();
                try {
                    Integer deleted = Integer.valueOf(stmt.k());
                    PushUpsDao_Impl.this.database.u();
                    return deleted;
                } finally {
                    PushUpsDao_Impl.this.database.g();
                    deleteStatement.f(stmt);
                }
            }
        });
    }
}
