package c6;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.model.Cache;
import app.model.RealtimeFavorite;

import localdb.MyPlaceEntity;
import localdb.PlaceEntity;

/**
 * The insertion adapters of four DAOs of AppDatabase_Impl, one per kind: 8 the cache
 * (StopsDependencyRegistry), 9 the realtime favorites (TravelCardDao), 10 TblMyPlace (MyPlaceDao)
 * and 11 TblPlace (FabLayoutSizer). SQL and binding as Room's generated adapters write them.
 */
public final class b_2 extends EntityInsertionAdapter {
    public final Object dao;
    public final int kind;

    public b_2(Object dao, RoomDatabase database, int kind) {
        super(database);
        this.dao = dao;
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (kind) {
            case 8:
                return "INSERT OR REPLACE INTO `cache` (`_id`,`type_key`,`owner_id`,`expiration_date`,`language`,`version`,`content`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            case 9:
                return "INSERT OR REPLACE INTO `realtime_favorites` (`stop_id`,`stop_name`,`line_id`,`line_name`,`destination`,`color`,`text_color`,`latitude`,`longitude`,`situation_subscription`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            case 10:
                return "INSERT OR REPLACE INTO `TblMyPlace` (`id`,`name`,`placeId`,`listPosition`) VALUES (?,?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `TblPlace` (`placeId`,`name`,`locality`,`county`,`street`,`transportationType`,`secondaryTransportationType`,`thirdTransportationType`,`fourthTransportationType`,`type`,`latitude`,`longitude`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        switch (kind) {
            case 8: {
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
            case 9: {
                RealtimeFavorite favorite = (RealtimeFavorite) entity;
                statement.bindString(1, favorite.stopId);
                statement.bindString(2, favorite.stopName);
                statement.bindString(3, favorite.lineId);
                statement.bindString(4, favorite.lineName);
                statement.bindString(5, favorite.destination);
                bindNullable(statement, 6, favorite.color);
                bindNullable(statement, 7, favorite.textColor);
                statement.bindString(8, favorite.latitude);
                statement.bindString(9, favorite.longitude);
                statement.bindLong(10, favorite.situationSubscription ? 1 : 0);
                return;
            }
            case 10: {
                MyPlaceEntity myPlace = (MyPlaceEntity) entity;
                if (myPlace.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, myPlace.id);
                }
                statement.bindString(2, myPlace.name);
                bindNullable(statement, 3, myPlace.placeId);
                if (myPlace.listPosition == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, myPlace.listPosition);
                }
                return;
            }
            default: {
                PlaceEntity place = (PlaceEntity) entity;
                statement.bindString(1, place.placeId);
                statement.bindString(2, place.name);
                statement.bindString(3, place.locality);
                statement.bindString(4, place.county);
                bindNullable(statement, 5, place.street);
                bindNullable(statement, 6, place.transportationType);
                bindNullable(statement, 7, place.secondaryTransportationType);
                bindNullable(statement, 8, place.thirdTransportationType);
                bindNullable(statement, 9, place.fourthTransportationType);
                statement.bindLong(10, place.type);
                statement.bindDouble(11, place.latitude);
                statement.bindDouble(12, place.longitude);
                return;
            }
        }
    }

    private static void bindNullable(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    private static void bindNullable(SupportSQLiteStatement statement, int index, Integer value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindLong(index, value);
        }
    }
}
