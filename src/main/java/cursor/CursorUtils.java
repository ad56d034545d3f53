/*
 * Static shortcuts to Room's cursor and SQL-string helpers for queries built by hand.
 */
package cursor;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.util.StringUtil;

public final class CursorUtils {
    private CursorUtils() {
    }

    /** The column's index, or -1 when the cursor has no such column. */
    public static int getColumnIndex(Cursor cursor, String name) {
        return CursorUtil.getColumnIndex(cursor, name);
    }

    /** Appends count comma-separated "?" placeholders. */
    public static void appendPlaceholders(int count, StringBuilder sb) {
        // The argument order is the reverse of StringUtil's. A count of 3 appends "?,?,?", which
        // must match three bound values.
        StringUtil.appendPlaceholders(sb, count);
    }
}
