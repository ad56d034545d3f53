/*
 * Pairs SQL text with its string bind arguments and turns them into a new SimpleSQLiteQuery on
 * each call; toSqliteQuery and toStatement return equal queries.
 */
package app.ticket.query;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SqlStatement {

    public final CharSequence sql;
    public final List<String> args;

    public SqlStatement(final CharSequence sql, final List args) {
        Intrinsics.checkNotNullParameter(sql, "sql");
        Intrinsics.checkNotNullParameter(args, "args");
        this.sql = sql;
        // Stored without copying, so later changes to the list show up in the next query; every
        // element must be a String, or toArray throws ArrayStoreException.
        this.args = args;
    }

    /** The name the Kotlin queries (StopQuery, ZoneQuery) use for toStatement(). */
    public final androidx.sqlite.db.SimpleSQLiteQuery toSqliteQuery() {
        return toStatement();
    }

    public final androidx.sqlite.db.SimpleSQLiteQuery toStatement() {
        return new androidx.sqlite.db.SimpleSQLiteQuery(
            this.sql.toString(),
            this.args.toArray(new String[0])
        );
    }
}
