/*
 * Copies three references out of a DaoHolder when it is built: its database, its zone delete
 * statement and its zone insertion adapter. The zone importer can then clear and refill the zones
 * table without the rest of the holder. These are shared references, not copies, so they act on
 * the holder's own objects.
 */
package app.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * The zones table's share of the stop DAO, as the zone importer uses it: the database, the statement
 * that empties the table and the zone insertion adapter (all from one DaoHolder).
 */
public final class ProductDaoHolder {
    public final RoomDatabase transaction;
    public final SharedSQLiteStatement deleteAllStatement;
    public final EntityInsertionAdapter dao;

    public ProductDaoHolder(DaoHolder holder) {
        this.transaction = holder.database;
        this.deleteAllStatement = holder.deleteZones;
        this.dao = holder.zoneAdapter;
    }
}
