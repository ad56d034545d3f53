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
        this.deleteAllStatement = new SharedSQLiteStatement(transaction) {
            @Override
            public String createQuery() {
                return "DELETE FROM actions";
            }
        };
    }
}
