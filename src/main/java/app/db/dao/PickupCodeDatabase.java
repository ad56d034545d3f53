/*
 * Adds nothing to PickupCodeDao; it is a final subclass built from the same RoomDatabase.
 */
package app.db.dao;

import androidx.room.RoomDatabase;

/**
 * The pickup-code DAO as AppDatabase_Impl hands it out (getPickupCodeDatabase).
 */
public final class PickupCodeDatabase extends PickupCodeDao {
    public PickupCodeDatabase(RoomDatabase database) {
        super(database);
    }
}
