package d.q;

import androidx.room.SharedSQLiteStatement;

import d.s.a.f_2;

/** SharedSQLiteStatement: d() is createQuery, a() acquire, f(stmt) release. */
public abstract class p extends SharedSQLiteStatement {
    public p(i_2 database) {
        super(database.db);
    }

    public abstract String d();

    @Override
    protected String createQuery() {
        return d();
    }

    public f_2 a() {
        return new f_2(acquire());
    }

    public void f(f_2 stmt) {
        release(stmt.statement);
    }
}
