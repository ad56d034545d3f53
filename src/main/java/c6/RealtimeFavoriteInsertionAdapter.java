/*
 * Writes realtime favorites through Room. createQuery supplies a ten-column insert, and bind fills
 * its placeholders from each RealtimeFavorite in column order, from stop_id through
 * situation_subscription.
 */
package c6;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.RealtimeFavorite;

/**
 * The insertion adapter of realtime_favorites (TravelCardDao, kind 9 of AppDatabase_Impl's
 * adapters).
 */
public final class RealtimeFavoriteInsertionAdapter extends EntityInsertionAdapter {
    public final Object dao;
    public final int kind;

    public RealtimeFavoriteInsertionAdapter(Object dao, RoomDatabase database, int kind) {
        super(database);
        this.dao = dao;
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        // OR REPLACE means a row that clashes on a key is replaced whole, so saving a favorite
        // again rewrites every column with the new values.
        return "INSERT OR REPLACE INTO `realtime_favorites` (`stop_id`,`stop_name`,`line_id`,`line_name`,`destination`,`color`,`text_color`,`latitude`,`longitude`,`situation_subscription`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        RealtimeFavorite favorite = (RealtimeFavorite) entity;
        statement.bindString(1, favorite.stopId);
        statement.bindString(2, favorite.stopName);
        statement.bindString(3, favorite.lineId);
        statement.bindString(4, favorite.lineName);
        statement.bindString(5, favorite.destination);
        // Only color and textColor are checked for null, and a null becomes SQL NULL. The other
        // strings are bound without a check.
        if (favorite.color == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, favorite.color);
        }
        if (favorite.textColor == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, favorite.textColor);
        }
        // Latitude and longitude are bound as strings, so the columns receive the entity's text
        // unchanged.
        statement.bindString(8, favorite.latitude);
        statement.bindString(9, favorite.longitude);
        // SQLite has no boolean type, so true is stored as 1 and false as 0.
        statement.bindLong(10, favorite.situationSubscription ? 1 : 0);
    }
}
