/*
 * Keeps a SELECT's arguments until it runs: the bind methods store each value at its 1-based
 * index, and bindTo replays them onto a SQLite program.
 */
package database;

import androidx.sqlite.db.SupportSQLiteProgram;

import sql.SqlStatement;

/**
 * A SELECT with numbered arguments (bound from 1, as SQLite counts them); see QueryFactory.acquire.
 */
public final class SqlQuery implements SqlStatement {
    private final String sql;
    private final Object[] args;

    public SqlQuery(String sql, int argCount) {
        this.sql = sql;
        this.args = new Object[argCount];
    }

    public void bindLong(int index, long value) {
        // Index 1 fills slot 0, so an index of 0 or one past the count given to the constructor
        // throws ArrayIndexOutOfBoundsException.
        args[index - 1] = value;
    }

    public void bindString(int index, String value) {
        args[index - 1] = value;
    }

    @Override
    public String getSql() {
        return sql;
    }

    @Override
    public int getArgCount() {
        return args.length;
    }

    @Override
    public void bindTo(SupportSQLiteProgram program) {
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            // A slot that was never bound goes in as SQL NULL, so every placeholder still gets a
            // value.
            if (arg == null) {
                program.bindNull(i + 1);
            } else if (arg instanceof Long) {
                program.bindLong(i + 1, (Long) arg);
            } else {
                program.bindString(i + 1, arg.toString());
            }
        }
    }
}
