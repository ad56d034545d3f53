/*
 * One Room insertion adapter that serves four local tables, chosen by the kind given at
 * construction. createQuery returns the INSERT for that kind, and bind fills its placeholders from
 * the matching entity type. Both methods switch on the same kind with the same default, so any
 * kind other than 6, 12 or 10 writes TblPlace in both. Every statement uses OR REPLACE, so a row
 * that clashes on a key is replaced whole.
 */
package c6;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import localdb.MyPlaceEntity;
import localdb.PlaceEntity;
import localdb.PreviousTravelEntity;
import localdb.RecentPlaceEntity;

/**
 * The insertion adapters of AppDatabase_Impl's DAOs for the localdb entities, one per kind: 6
 * TblRecentPlace and 12 TblPreviousTravel (ViewModelProviderFactory), 10 TblMyPlace (MyPlaceDao) and
 * 11 TblPlace (FabLayoutSizer). Kinds 8 and 9 are c6.CacheInsertionAdapter and RealtimeFavoriteInsertionAdapter. SQL and binding as Room's generated adapters write them.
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
        // These cases must stay paired with bind's. If a kind's query and binding disagree, the
        // wrong entity or the wrong number of values is bound.
        switch (kind) {
            case 6:
                return "INSERT OR REPLACE INTO `TblRecentPlace` (`id`,`count`,`timeStamp`) VALUES (?,?,?)";
            case 12:
                return "INSERT OR REPLACE INTO `TblPreviousTravel` (`fromPlaceId`,`toPlaceId`,`timeStamp`) VALUES (?,?,?)";
            case 10:
                return "INSERT OR REPLACE INTO `TblMyPlace` (`id`,`name`,`placeId`,`listPosition`) VALUES (?,?,?,?)";
            default:
                // Twelve placeholders, which the default case of bind fills from 1 to 12 in column
                // order.
                return "INSERT OR REPLACE INTO `TblPlace` (`placeId`,`name`,`locality`,`county`,`street`,`transportationType`,`secondaryTransportationType`,`thirdTransportationType`,`fourthTransportationType`,`type`,`latitude`,`longitude`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // The entity is cast to the class for this kind, and passing any other type throws
        // ClassCastException.
        switch (kind) {
            case 6: {
                RecentPlaceEntity recentPlace = (RecentPlaceEntity) entity;
                statement.bindString(1, recentPlace.id);
                statement.bindLong(2, recentPlace.count);
                statement.bindLong(3, recentPlace.timeStamp);
                return;
            }
            case 12: {
                PreviousTravelEntity travel = (PreviousTravelEntity) entity;
                statement.bindString(1, travel.fromPlaceId);
                statement.bindString(2, travel.toPlaceId);
                statement.bindLong(3, travel.timeStamp);
                return;
            }
            case 10: {
                MyPlaceEntity myPlace = (MyPlaceEntity) entity;
                // A null id is written as SQL NULL. A set id is written as given, so an existing
                // row with that id is replaced.
                if (myPlace.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, myPlace.id);
                }
                statement.bindString(2, myPlace.name);
                // placeId and listPosition may be null. name is bound without a check.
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
                // placeId, name, locality and county are bound without a check. street and the
                // four transportation types may be null.
                statement.bindString(1, place.placeId);
                statement.bindString(2, place.name);
                statement.bindString(3, place.locality);
                statement.bindString(4, place.county);
                bindNullable(statement, 5, place.street);
                bindNullable(statement, 6, place.transportationType);
                bindNullable(statement, 7, place.secondaryTransportationType);
                bindNullable(statement, 8, place.thirdTransportationType);
                bindNullable(statement, 9, place.fourthTransportationType);
                // type is stored as an integer, and latitude and longitude as doubles.
                statement.bindLong(10, place.type);
                statement.bindDouble(11, place.latitude);
                statement.bindDouble(12, place.longitude);
                return;
            }
        }
    }

    /**
     * Writes NULL for a missing string and the text otherwise.
     */
    private static void bindNullable(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /**
     * The overload is picked at compile time by the argument's declared type. The value is unboxed
     * and widened to long, so 5 is stored as 5 and null as NULL.
     */
    private static void bindNullable(SupportSQLiteStatement statement, int index, Integer value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindLong(index, value);
        }
    }
}
