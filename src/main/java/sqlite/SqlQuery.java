/*
 * Wraps a RoomSQLiteQuery and forwards each SupportSQLiteQuery call to it. A reader can pass the
 * wrapper to Room and afterwards return the wrapped query with release. queryPool is the same map
 * reference as Room's own pool.
 */
package sqlite;

import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.TreeMap;

/**
 * A pooled Room query (RoomSQLiteQuery) as the search screen's readers hold it: acquired with its
 * SQL and argument count, released back to Room's pool after use.
 */
public final class SqlQuery implements SupportSQLiteQuery {
    public static final TreeMap queryPool = RoomSQLiteQuery.queryPool;

    public final RoomSQLiteQuery query;

    public SqlQuery(RoomSQLiteQuery query) {
        this.query = query;
    }

    @Override
    public String getSql() {
        return query.getSql();
    }

    @Override
    public void bindTo(SupportSQLiteProgram statement) {
        query.bindTo(statement);
    }

    @Override
    public int getArgCount() {
        return query.getArgCount();
    }

    public void release() {
        query.release();
    }
}
