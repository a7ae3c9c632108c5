package d.q;

import androidx.room.RoomDatabase;

/** Holds the RoomDatabase that AppDB_Impl hands to each DAO_Impl; its transaction calls hand on to it. */
public final class i_2 {
    public final RoomDatabase db;

    public i_2(RoomDatabase db) {
        this.db = db;
    }

    public void c() {
        db.beginTransaction();
    }

    public void u() {
        db.setTransactionSuccessful();
    }

    public void g() {
        db.endTransaction();
    }
}
