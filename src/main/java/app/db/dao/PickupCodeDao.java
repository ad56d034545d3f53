/*
 * Groups the Room handles for the pickup-code tables around one RoomDatabase: four insertion
 * adapters and five shared statements, told apart only by the kind number each is built with. The
 * constructor creates them all once, and each statement is then acquired and released for every
 * use. updateStatus shows the pattern the statements follow: acquire, bind, run inside a
 * transaction, then release.
 */
package app.db.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * The pickup-code DAO: pickup codes with their profiles, zones and stops (PickupCodeInsertionAdapter
 * kinds 0 to 3) and the status update and delete statements (PickupCodeDeleteQuery kinds 0 to 4).
 */
public class PickupCodeDao {
    public final RoomDatabase database;
    /** How the adapters write values that are not plain columns. */
    public final app.db.Converters converters = new app.db.Converters();
    public final PickupCodeInsertionAdapter pickupCodeAdapter;
    public final PickupCodeInsertionAdapter profileAdapter;
    public final PickupCodeInsertionAdapter zoneAdapter;
    public final PickupCodeInsertionAdapter stopAdapter;
    public final PickupCodeDeleteQuery updateStatusStatement;
    public final PickupCodeDeleteQuery deletePickupCodes;
    public final PickupCodeDeleteQuery deleteProfiles;
    public final PickupCodeDeleteQuery deleteZones;
    public final PickupCodeDeleteQuery deleteStops;

    public PickupCodeDao(RoomDatabase database) {
        this.database = database;
        // The adapters also receive this DAO, while the statements get only the database.
        this.pickupCodeAdapter = new PickupCodeInsertionAdapter(this, database, 0);
        this.profileAdapter = new PickupCodeInsertionAdapter(this, database, 1);
        this.zoneAdapter = new PickupCodeInsertionAdapter(this, database, 2);
        this.stopAdapter = new PickupCodeInsertionAdapter(this, database, 3);
        this.updateStatusStatement = new PickupCodeDeleteQuery(database, 0);
        this.deletePickupCodes = new PickupCodeDeleteQuery(database, 1);
        this.deleteProfiles = new PickupCodeDeleteQuery(database, 2);
        this.deleteZones = new PickupCodeDeleteQuery(database, 3);
        this.deleteStops = new PickupCodeDeleteQuery(database, 4);
    }

    /** Sets the status of the pickup code with this reference (an FCM PICKUPCODE_UPDATE). */
    public final void updateStatus(String status, String pickupCodeRef) {
        // Room throws here if this blocking call is made from inside a suspending transaction on
        // the current thread.
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = updateStatusStatement.acquire();
        statement.bindString(1, status);
        statement.bindString(2, pickupCodeRef);
        try {
            database.beginTransaction();
            try {
                // The affected-row count is not read, so an unknown reference changes nothing and
                // raises no error.
                statement.executeUpdateDelete();
                database.setTransactionSuccessful();
            } finally {
                // endTransaction commits only if setTransactionSuccessful ran, so an exception
                // from the update rolls it back.
                database.endTransaction();
            }
        } finally {
            // Releasing in the outer finally returns the shared statement even when
            // beginTransaction itself throws.
            updateStatusStatement.release(statement);
        }
    }
}
