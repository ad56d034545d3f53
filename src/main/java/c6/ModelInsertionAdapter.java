package c6;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.Cache;
import app.model.RealtimeFavorite;

/**
 * The insertion adapters of AppDatabase_Impl's DAOs that store app.model entities: 8 the cache
 * (StopsDependencyRegistry) and 9 the realtime favorites (TravelCardDao). The localdb ones are
 * in c6.b_2.
 */
public final class ModelInsertionAdapter extends EntityInsertionAdapter {
    public final Object dao;
    public final int kind;

    public ModelInsertionAdapter(Object dao, RoomDatabase database, int kind) {
        super(database);
        this.dao = dao;
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        if (kind == 8) {
            return "INSERT OR REPLACE INTO `cache` (`_id`,`type_key`,`owner_id`,`expiration_date`,`language`,`version`,`content`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
        }
        return "INSERT OR REPLACE INTO `realtime_favorites` (`stop_id`,`stop_name`,`line_id`,`line_name`,`destination`,`color`,`text_color`,`latitude`,`longitude`,`situation_subscription`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        if (kind == 8) {
            Cache cache = (Cache) entity;
            statement.bindLong(1, cache.primaryKey);
            statement.bindString(2, cache.type.key);
            statement.bindLong(3, cache.ownerId);
            statement.bindLong(4, cache.expirationDate);
            statement.bindString(5, cache.language);
            statement.bindString(6, cache.version);
            statement.bindString(7, cache.content);
            return;
        }
        RealtimeFavorite favorite = (RealtimeFavorite) entity;
        statement.bindString(1, favorite.stopId);
        statement.bindString(2, favorite.stopName);
        statement.bindString(3, favorite.lineId);
        statement.bindString(4, favorite.lineName);
        statement.bindString(5, favorite.destination);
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
        statement.bindString(8, favorite.latitude);
        statement.bindString(9, favorite.longitude);
        statement.bindLong(10, favorite.situationSubscription ? 1 : 0);
    }
}
