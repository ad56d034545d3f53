/*
 * Supplies Room with one of five fixed SQL statements, chosen once by the kind passed to the
 * constructor. Kind 0 sets the status of pickup codes that match a reference, and each other kind
 * clears one pickup code table.
 */
package app.db.dao;

import androidx.room.RoomDatabase;

public final class PickupCodeDeleteQuery extends androidx.room.SharedSQLiteStatement {

    // Selects which statement this query runs.
    public final int kind;

    public PickupCodeDeleteQuery(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch(this.kind) {
            case 0: {
                // Parameter 1 is the new status and parameter 2 is the pickup_code_ref to match.
                return "UPDATE pickup_codes set status = ? WHERE pickup_code_ref = ?";
            }
            case 1: {
                return "DELETE FROM pickup_codes";
            }
            case 2: {
                return "DELETE FROM pickup_code_profiles";
            }
            case 3: {
                return "DELETE FROM pickup_code_zones";
            }
            default: {
                return "DELETE FROM pickup_code_stops";
            }
        }
    }
}
