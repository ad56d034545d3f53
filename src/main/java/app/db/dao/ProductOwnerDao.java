/*
 * Runs raw SELECT text against a RoomDatabase and returns the Cursor unchanged; the caller owns
 * the cursor and must close it.
 */
package app.db.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

/**
 * Plain SQL on the product tables, which the importers write without a Room DAO.
 */
public final class ProductOwnerDao {
    public final RoomDatabase database;

    public ProductOwnerDao(RoomDatabase database) {
        this.database = database;
    }

    /** Runs the given SELECT (built by the caller from ids) and returns its rows. */
    public Cursor rawQuery(String query) {
        // With null bind arguments, the query text has to carry its values inline.
        return database.query(query, null);
    }
}
