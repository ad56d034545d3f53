/*
 * Returns one of four SQL statements on the cache table, picked by the kind fixed at construction.
 * Kind 0 deletes rows matching a type key and owner, kind 1 deletes rows matching a type key, kind
 * 2 sets expiration_date to 0 by type key, and any other kind sets it to 0 by type key and owner.
 */
package app.db.dao;

import androidx.room.RoomDatabase;

public final class StopsDeleteByTypeQuery extends androidx.room.SharedSQLiteStatement {
    public final int kind;

    public StopsDeleteByTypeQuery(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                return "DELETE FROM cache WHERE type_key = ?";
            } else if (kind != 2) {
                return "UPDATE cache SET expiration_date = 0 WHERE type_key = ? AND owner_id = ?";
            } else {
                return "UPDATE cache SET expiration_date = 0 WHERE type_key = ?";
            }
        } else {
            return "DELETE FROM cache WHERE type_key = ? AND owner_id = ?";
        }
    }
}
