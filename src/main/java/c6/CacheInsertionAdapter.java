/*
 * Writes cache rows through Room. createQuery supplies the insert statement, and bind fills its
 * seven placeholders from each Cache entity, in column order, before the statement runs.
 */
package c6;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.Cache;

/**
 * The insertion adapter of the cache table (StopsDependencyRegistry, kind 8 of AppDatabase_Impl's
 * adapters).
 */
public final class CacheInsertionAdapter extends EntityInsertionAdapter {
    public final Object dao;
    public final int kind;

    public CacheInsertionAdapter(Object dao, RoomDatabase database, int kind) {
        super(database);
        this.dao = dao;
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        // OR REPLACE overwrites a row that clashes on a unique key. nullif turns a primaryKey of 0
        // into NULL, which is Room's pattern for letting SQLite generate the key.
        return "INSERT OR REPLACE INTO `cache` (`_id`,`type_key`,`owner_id`,`expiration_date`,`language`,`version`,`content`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        Cache cache = (Cache) entity;
        // The indexes follow the column list: index 1 is _id and index 7 is content. A value bound
        // out of order lands in the wrong column.
        statement.bindLong(1, cache.primaryKey);
        statement.bindString(2, cache.type.key);
        statement.bindLong(3, cache.ownerId);
        statement.bindLong(4, cache.expirationDate);
        statement.bindString(5, cache.language);
        statement.bindString(6, cache.version);
        statement.bindString(7, cache.content);
    }
}
