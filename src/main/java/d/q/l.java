package d.q;

import androidx.room.RoomSQLiteQuery;

/** A RoomSQLiteQuery: g(sql, argCount) acquires it, z binds a long, p() releases it. */
public final class l {
    public final RoomSQLiteQuery query;

    private l(RoomSQLiteQuery query) {
        this.query = query;
    }

    public static l g(String sql, int argCount) {
        return new l(RoomSQLiteQuery.acquire(sql, argCount));
    }

    public void z(int index, long value) {
        query.bindLong(index, value);
    }

    public void p() {
        query.release();
    }
}
