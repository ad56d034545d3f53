package app.ticket.query;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class SqlStatement {

    public final CharSequence sql;
    public final List args;

    public SqlStatement(final CharSequence sql, final List args) {
        Intrinsics.checkNotNullParameter(sql, "sql");
        Intrinsics.checkNotNullParameter(args, "args");
        this.sql = sql;
        this.args = args;
    }

    /**
     * Builds the executable form: the SQL text is materialized once and every argument is bound as
     * a String, so list elements must be Strings or toArray throws ArrayStoreException.
     */
    public final f5.a_2 toStatement() {
        return new f5.a_2(
            this.sql.toString(),
            this.args.toArray(new String[0])
        );
    }
}
