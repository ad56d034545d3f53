/*
 * A static forwarder to Room's CursorUtil.getColumnIndexOrThrow, which throws instead of returning
 * -1 when the column is missing.
 */
package cursors;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

/** Room's CursorUtil under the name the travel-history cleanup uses. */
public final class CursorColumns {
    private CursorColumns() {
    }

    public static int getColumnIndexOrThrow(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
