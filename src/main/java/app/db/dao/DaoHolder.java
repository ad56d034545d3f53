/*
 * Builds every statement object once, in the constructor, all bound to the one database passed in.
 * The fields are final, so a holder keeps the same statements for its whole life. The kind number
 * alone tells each StopsInsertStatement or StopsDeleteQuery which statement it is, so a field's
 * name and its number must stay paired.
 */
package app.db.dao;

import androidx.room.RoomDatabase;

/**
 * The stops DAO of AppDatabase_Impl: stops, zones, their history and the closest stops, with one
 * insertion statement per table (StopsInsertStatement kinds 0 to 4) and the delete statements.
 */
public final class DaoHolder {
    public final RoomDatabase database;
    public final StopsInsertStatement stopAdapter;
    public final StopsInsertStatement stopHistoryAdapter;
    public final StopsInsertStatement zoneAdapter;
    public final StopsInsertStatement zoneHistoryAdapter;
    public final StopsInsertStatement closestStopAdapter;
    public final StopsDeleteQuery deleteSubModesByOwner;
    public final StopsDeleteQuery deleteStopsByOwner;
    public final StopsDeleteQuery deleteZones;
    public final StopsDeleteQuery deleteClosestStops;

    public DaoHolder(RoomDatabase database) {
        this.database = database;
        // Insert kinds run from 0 to 4 and delete kinds from 0 to 3, each used exactly once.
        this.stopAdapter = new StopsInsertStatement(database, 0);
        this.stopHistoryAdapter = new StopsInsertStatement(database, 1);
        this.zoneAdapter = new StopsInsertStatement(database, 2);
        this.zoneHistoryAdapter = new StopsInsertStatement(database, 3);
        this.closestStopAdapter = new StopsInsertStatement(database, 4);
        this.deleteSubModesByOwner = new StopsDeleteQuery(database, 0);
        this.deleteStopsByOwner = new StopsDeleteQuery(database, 1);
        this.deleteZones = new StopsDeleteQuery(database, 2);
        this.deleteClosestStops = new StopsDeleteQuery(database, 3);
    }
}
