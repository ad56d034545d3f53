/*
 * Inserts one PlaceEntity inside its own Room transaction, casting its untyped fields at each use,
 * so source and target must hold the right Room objects before saveEntry runs.
 */
package app.myplace;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

import localdb.PlaceEntity;

/**
 * The TblPlace DAO: source holds the database and target the insertion adapter.
 */
public final class FabLayoutSizer {
    public Object source;
    public Object target;

    public FabLayoutSizer(Object target, Object source) {
        this.target = target;
        this.source = source;
    }

    /**
     * Commits only if insert returns normally; otherwise endTransaction in the finally rolls back.
     */
    public final void saveEntry(PlaceEntity placeEntity) {
        ((RoomDatabase) this.source).assertNotSuspendingTransaction();
        ((RoomDatabase) this.source).beginTransaction();
        try {
            ((EntityInsertionAdapter) this.target).insert(placeEntity);
            ((RoomDatabase) this.source).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) this.source).endTransaction();
        }
    }

    /**
     * Leaves source and target null until they are assigned.
     */
    public FabLayoutSizer() {}
}
