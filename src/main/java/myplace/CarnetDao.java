/*
 * Holds only the database and an int kind, both public and final; it declares no queries of its
 * own.
 */
package myplace;

import androidx.room.RoomDatabase;

/**
 * The carnet-consumption DAO of AppDatabase_Impl (table carnet_consumptions; its rows are written
 * by QrCodeDao's ticket insertion adapters).
 */
public final class CarnetDao {
    public final RoomDatabase database;
    public final int kind;

    public CarnetDao(RoomDatabase database, int kind) {
        this.database = database;
        this.kind = kind;
    }
}
