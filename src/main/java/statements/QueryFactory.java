/*
 * Builds a new database.SqlQuery from the SQL and the argument count, handing them to the
 * constructor in the opposite order.
 */
package statements;

import database.SqlQuery;

/** Makes a query for this SQL with room for argCount arguments. */
public final class QueryFactory {
    private QueryFactory() {
    }

    public static SqlQuery acquire(int argCount, String sql) {
        return new SqlQuery(sql, argCount);
    }
}
