/*
 * Returns one of four DELETE statements picked by kind: 0 removes sub-mode rows of the stops owned
 * by the bound owner, 1 removes those stops, 2 empties zones, and any other kind empties
 * closest_stops.
 */
package app.db.dao;

import androidx.room.RoomDatabase;

public final class StopsDeleteQuery extends androidx.room.SharedSQLiteStatement {
    public final int kind;

    public StopsDeleteQuery(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch(this.kind) {
            // Run kind 0 before kind 1 for the same owner, because its subquery finds sub-mode
            // rows through the stops that kind 1 removes; run the other way round, those rows
            // would be left behind.
            case 0:
                return "DELETE FROM stop_transport_sub_modes WHERE stop_primary_id IN (SELECT _id FROM stops WHERE owner_id = ?)";
            case 1:
                return "DELETE FROM stops WHERE owner_id = ?";
            case 2:
                return "DELETE FROM zones";
            default:
                return "DELETE FROM closest_stops";
        }
    }
}
