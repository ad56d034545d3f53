/*
 * A Room DAO over the actions table. It owns a shared DELETE statement, an insertion adapter for
 * ActionDef rows and a query that reads one owner's rows back. All three are bound to the same
 * RoomDatabase passed in, so they share its connection and transactions. Rows read back are mapped
 * one by one with ActionDef.fromCursor.
 */
package dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * The actions DAO of AppDatabase_Impl (table actions): the database and the statement that empties
 * the table before the action definitions are imported again.
 */
public final class AccountDao {
    public final RoomDatabase transaction;
    public final int kind;
    public final SharedSQLiteStatement deleteAllStatement;
    public Object dao;

    public AccountDao(RoomDatabase transaction, int kind) {
        this.transaction = transaction;
        this.kind = kind;
        // SharedSQLiteStatement compiles the DELETE once and reuses it across calls that acquire
        // and release it.
        this.deleteAllStatement = new SharedSQLiteStatement(transaction) {
            @Override
            public String createQuery() {
                return "DELETE FROM actions";
            }
        };
        // The adapter takes its SQL from ActionDef.INSERT_SQL and lets each entity bind its own
        // values, so the column order in INSERT_SQL and in bindTo must match.
        this.dao = new androidx.room.EntityInsertionAdapter<app.model.ActionDef>(transaction) {
            @Override
            protected String createQuery() {
                return app.model.ActionDef.INSERT_SQL;
            }

            @Override
            protected void bind(androidx.sqlite.db.SupportSQLiteStatement statement, app.model.ActionDef entity) {
                entity.bindTo(statement);
            }
        };
    }

    /** The stored action definitions of one product owner, in import order. */
    public java.util.List<app.model.ActionDef> loadByOwner(int ownerId) {
        // acquire takes a query object from Room's pool with one argument slot, and the finally
        // block gives it back.
        androidx.room.RoomSQLiteQuery query = androidx.room.RoomSQLiteQuery.acquire("SELECT * FROM actions WHERE product_owner = ? ORDER BY _id", 1);
        query.bindLong(1, ownerId);
        // Throws when called inside a suspending transaction, where this blocking read is not
        // allowed.
        transaction.assertNotSuspendingTransaction();
        // The cursor is used as returned, without being copied and with no cancellation signal.
        android.database.Cursor cursor = androidx.room.util.DBUtil.query(transaction, query, false, null);
        try {
            // Sized from the cursor's row count, so an owner with no rows gets an empty list and
            // never null.
            java.util.ArrayList<app.model.ActionDef> result = new java.util.ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(app.model.ActionDef.fromCursor(cursor));
            }
            return result;
        } finally {
            // Closing the cursor and releasing the query in finally keeps both from leaking when
            // fromCursor throws.
            cursor.close();
            query.release();
        }
    }
}
