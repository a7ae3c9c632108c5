package d.s.a;

import androidx.sqlite.db.SupportSQLiteStatement;

/** A SupportSQLiteStatement with bindLong, bindNull, bindString and executeUpdateDelete under short names. */
public final class f_2 {
    public final SupportSQLiteStatement statement;

    public f_2(SupportSQLiteStatement statement) {
        this.statement = statement;
    }

    public void z(int index, long value) {
        statement.bindLong(index, value);
    }

    public void o(int index) {
        statement.bindNull(index);
    }

    public void i(int index, String value) {
        statement.bindString(index, value);
    }

    public int k() {
        return statement.executeUpdateDelete();
    }
}
