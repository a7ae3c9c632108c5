package d.q;

import androidx.room.RxRoom;

import g.a.c_2;

import java.util.concurrent.Callable;

/** RxRoom.createFlowable: runs the callable on the query executor again after each change of the tables. */
public final class m {
    private m() {
    }

    public static <T> c_2<T> a(i_2 database, boolean inTransaction, String[] tableNames, Callable<T> callable) {
        return new c_2<>(RxRoom.createFlowable(database.db, tableNames, callable));
    }
}
