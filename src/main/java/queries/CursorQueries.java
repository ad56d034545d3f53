/*
 * Forwards to Room's DBUtil.query with a null cancellation signal, so the cursor cannot be
 * cancelled and the caller must close it.
 */
package queries;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

/** Runs a query on the database; maybeCopy reads the rows into memory first (Room's DBUtil.query). */
public final class CursorQueries {
    private CursorQueries() {
    }

    public static Cursor query(RoomDatabase db, SupportSQLiteQuery query, boolean maybeCopy) {
        return DBUtil.query(db, query, maybeCopy, null);
    }
}
