/*
 * Wraps Room's pooled query in an SqlQuery, taking the argument count before the SQL, the reverse
 * of Room's own order.
 */
package queries;

import androidx.room.RoomSQLiteQuery;

import sqlite.SqlQuery;

/** Acquires a pooled Room query (RoomSQLiteQuery.acquire) with its argument count first. */
public final class RoomQueryFactory {
    private RoomQueryFactory() {
    }

    public static SqlQuery acquire(int argCount, String sql) {
        return new SqlQuery(RoomSQLiteQuery.acquire(sql, argCount));
    }
}
