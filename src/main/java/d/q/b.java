package d.q;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import d.s.a.f_2;

/** EntityInsertionAdapter: d() is createQuery, g(stmt, value) is bind, i(value) is insertAndReturnId. */
public abstract class b<T> extends EntityInsertionAdapter<T> {
    public b(i_2 database) {
        super(database.db);
    }

    public abstract String d();

    public abstract void g(f_2 stmt, T value);

    @Override
    protected String createQuery() {
        return d();
    }

    @Override
    protected void bind(SupportSQLiteStatement stmt, T value) {
        g(new f_2(stmt), value);
    }

    public long i(T value) {
        return insertAndReturnId(value);
    }
}
