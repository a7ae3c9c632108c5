package d.q.s;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

/** CursorUtil.getColumnIndexOrThrow. */
public final class b {
    private b() {
    }

    public static int b(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
