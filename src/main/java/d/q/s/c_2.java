package d.q.s;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.util.DBUtil;

import d.q.i_2;
import d.q.l;

/** DBUtil.query. */
public final class c_2 {
    private c_2() {
    }

    public static Cursor b(i_2 database, l query, boolean maybeCopy, CancellationSignal signal) {
        return DBUtil.query(database.db, query.query, maybeCopy, signal);
    }
}
