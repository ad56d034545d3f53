/*
 * Deletes a previous-travel row through Room. bind takes the two place ids from the entity and
 * fills the DELETE's placeholders, so that pair acts as the row's key.
 */
package c6;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import localdb.PreviousTravelEntity;

/**
 * The delete adapter of TblPreviousTravel (ViewModelProviderFactory's DAO), matching a row on its
 * two place ids.
 */
public final class ListUpdateAction extends EntityDeletionOrUpdateAdapter {
    public final Object dao;
    public final int kind;

    public ListUpdateAction(Object dao, RoomDatabase database, int kind) {
        super(database);
        this.dao = dao;
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        // timeStamp is not matched, so an entity with the same two ids deletes the row whatever
        // its time. A pair that matches no row deletes nothing.
        return "DELETE FROM `TblPreviousTravel` WHERE `fromPlaceId` = ? AND `toPlaceId` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        PreviousTravelEntity travel = (PreviousTravelEntity) entity;
        statement.bindString(1, travel.fromPlaceId);
        statement.bindString(2, travel.toPlaceId);
    }
}
