/*
 * Updates a recent place's use count and time through Room. bind fills the UPDATE's four
 * placeholders from one entity.
 */
package c6;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import localdb.RecentPlaceEntity;

/**
 * The update adapter of TblRecentPlace (ViewModelProviderFactory's DAO for kind 9): writes the use
 * count and time of a recent place, matched on its id.
 */
public final class UpdateStatement extends EntityDeletionOrUpdateAdapter {
    public final Object dao;
    public final int kind;

    public UpdateStatement(Object dao, RoomDatabase database, int kind) {
        super(database);
        this.dao = dao;
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        // OR ABORT stops the statement with an error on a constraint clash. An id that matches no
        // row updates nothing and inserts nothing.
        return "UPDATE OR ABORT `TblRecentPlace` SET `id` = ?,`count` = ?,`timeStamp` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        RecentPlaceEntity recentPlace = (RecentPlaceEntity) entity;
        // The id is bound twice, as index 1 for SET and index 4 for WHERE, so it is rewritten with
        // its own value and stays the same. For example, id p1 with count 3 leaves row p1 with
        // count 3 and the new time.
        statement.bindString(1, recentPlace.id);
        statement.bindLong(2, recentPlace.count);
        statement.bindLong(3, recentPlace.timeStamp);
        statement.bindString(4, recentPlace.id);
    }
}
