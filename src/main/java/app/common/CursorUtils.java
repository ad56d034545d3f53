/*
 * A static forwarder to Room's CursorUtil.getColumnIndex; the class has no instances.
 */
package app.common;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

public final class CursorUtils {
    private CursorUtils() {
    }

    /** The column's index, or -1 when the cursor has no such column. */
    public static int getColumnIndex(Cursor cursor, String name) {
        return CursorUtil.getColumnIndex(cursor, name);
    }
}
