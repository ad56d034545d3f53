/*
 * Room data access for saved places in TblMyPlace, each joined to its TblPlace rows. loadMyPlaces
 * is the central read: in one transaction it scans TblMyPlace, gathers the distinct placeIds into
 * an ArrayMap, has fillPlaces fill each key's list from TblPlace, then rescans to pair each row
 * with its list as a MyPlaceRelation. getAllMyPlaces, getMyPlaces and getAll wrap it. Writes run
 * in transactions on the shared database field, and every field is cast at use, so all must hold
 * their Room objects before any call.
 */
package app.myplace;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.cards.StringFormatter;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;


import helpers.ComposeNodeHelper;

import helpers.HashCodeHelper;

import kotlin.jvm.internal.Intrinsics;

import localdb.MyPlaceEntity;
import localdb.PlaceEntity;

import app.zone.data.MyPlaceRelation;

public final class MyPlaceDao {
    /**
     * Cast to RoomDatabase at each use; a null or other type fails at the first call that touches
     * it.
     */
    public Object database;
    /**
     * Cast to EntityInsertionAdapter by insertPlace; the adapter's own insert SQL decides what
     * happens on a conflicting id.
     */
    public Object insertionAdapter;
    /**
     * Cast to SharedSQLiteStatement by deleteById, which binds a long id to its first placeholder.
     */
    public Object deleteStatement;
    public Object loadedKeys;

    /**
     * Appends to each list in placesById the TblPlace rows whose placeId equals its key; keys with
     * no matching row keep their list as it was.
     */
    public final void fillPlaces(ArrayMap placesById) {
        java.util.Set keys = placesById.keySet();
        java.util.Set keyArray = keys;
        // An empty map needs no query and would otherwise produce an invalid "IN ()".
        if (keyArray.isEmpty()) {
            return;
        }
        // More than 999 keys are handed to the batching helper, which calls back into this method
        if (placesById.size() > 999) {
            // true marks the map values as collections; the helper calls back with sub-maps small
            // enough for the 999-key path below, so the recursion ends.
            RelationUtil.recursiveFetchArrayMap(placesById, true, new CallbackInvoker(this, 0));
            return;
        }
        StringBuilder m = ComposeNodeHelper.startBuilder("SELECT `placeId`,`name`,`locality`,`county`,`street`,`transportationType`,`secondaryTransportationType`,`thirdTransportationType`,`fourthTransportationType`,`type`,`latitude`,`longitude` FROM `TblPlace` WHERE `placeId` IN (");
        int size = keyArray.size();
        // One placeholder per key, e.g. three keys give "IN (?,?,?)", so bind indices 1 to size
        // below line up with them.
        StringUtil.appendPlaceholders(m, size);
        String sql = m.append(")").toString();
        TreeMap queryPool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, size);
        Iterator it = keys.iterator();
        int i = 1;
        while (true) {
            Iterator keyIterator = it;
            if (!keyIterator.hasNext()) {
                break;
            }
            // Keys are bound as strings in the key set's iteration order, starting at index 1; a
            // key that is not a String would throw ClassCastException here.
            query.bindString(i, (String) keyIterator.next());
            i++;
        }
        // No transaction is opened here; loadMyPlaces already holds one when it calls this method.
        Cursor cursor = DBUtil.query((RoomDatabase) this.database, query, false, null);
        try {
            int placeIdIndex = CursorUtil.getColumnIndex(cursor, "placeId");
            // Without a placeId column no row can be matched to a key, so the map is left
            // unchanged; the finally still closes the cursor.
            if (placeIdIndex == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                ArrayList arrayList = (ArrayList) placesById.get(cursor.getString(placeIdIndex));
                if (arrayList != null) {
                    // Positions 0 to 11 follow the order of the SELECT list, so reordering that
                    // list means renumbering every read below.
                    String placeId = cursor.getString(0);
                    String name = cursor.getString(1);
                    String locality = cursor.getString(2);
                    String county = cursor.getString(3);
                    // street and the four transportation types map NULL to null, while type,
                    // latitude and longitude are read as primitives without a null check.
                    String street = cursor.isNull(4) ? null : cursor.getString(4);
                    Integer transportationType = cursor.isNull(5) ? null : Integer.valueOf(cursor.getInt(5));
                    Integer secondaryTransportationType = cursor.isNull(6) ? null : Integer.valueOf(cursor.getInt(6));
                    Integer thirdTransportationType = cursor.isNull(7) ? null : Integer.valueOf(cursor.getInt(7));
                    Integer fourthTransportationType = cursor.isNull(8) ? null : Integer.valueOf(cursor.getInt(8));
                    int type = cursor.getInt(9);
                    double latitude = cursor.getDouble(10);
                    double longitude = cursor.getDouble(11);
                    PlaceEntity placeEntity = new PlaceEntity(placeId, name, locality, county, street, transportationType, secondaryTransportationType, thirdTransportationType, fourthTransportationType, type, latitude, longitude);
                    arrayList.add(placeEntity);
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Binds id to the statement's one parameter and runs it in a transaction; the statement is
     * released in the outer finally even if the delete throws.
     */
    public final void deleteById(long id) {
        ((RoomDatabase) this.database).assertNotSuspendingTransaction();
        // acquire hands out Room's shared compiled statement, so each acquire must be paired with
        // the release below or later callers cannot reuse it.
        SupportSQLiteStatement statement = ((SharedSQLiteStatement) this.deleteStatement).acquire();
        statement.bindLong(1, id);
        try {
            ((RoomDatabase) this.database).beginTransaction();
            try {
                statement.executeUpdateDelete();
                ((RoomDatabase) this.database).setTransactionSuccessful();
            } finally {
                ((RoomDatabase) this.database).endTransaction();
            }
        } finally {
            ((SharedSQLiteStatement) this.deleteStatement).release(statement);
        }
    }

    /**
     * Returns one MyPlaceRelation per TblMyPlace row in cursor order, each holding the row's
     * entity and its place list; the transaction keeps both scans and the TblPlace lookup
     * consistent.
     */
    public final ArrayList loadMyPlaces() {
        TreeMap queryPool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from TblMyPlace", 0);
        ((RoomDatabase) this.database).assertNotSuspendingTransaction();
        ((RoomDatabase) this.database).beginTransaction();
        ArrayList result;
        try {
            Cursor cursor = DBUtil.query((RoomDatabase) this.database, query, true, null);
            try {
                // A missing column fails here with an exception instead of yielding -1 and reading
                // the wrong data.
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                int placeIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "placeId");
                int listPositionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "listPosition");
                ArrayMap placesById = new ArrayMap();
                while (true) {
                    boolean moveToNext = cursor.moveToNext();
                    String placeId = null;
                    if (!moveToNext) {
                        break;
                    }
                    if (!cursor.isNull(placeIdIndex)) {
                        placeId = cursor.getString(placeIdIndex);
                    }
                    // Each distinct placeId gets exactly one list, so rows that share a placeId
                    // share the same list instance; rows with a NULL placeId get no key.
                    if (placeId != null && !placesById.containsKey(placeId)) {
                        placesById.put(placeId, new ArrayList<>());
                    }
                }
                // Rewinds for the second pass; position -1 makes the next moveToNext land on the
                // first row.
                cursor.moveToPosition(-1);
                // Filled before the second pass so every list handed out below is already
                // complete.
                fillPlaces(placesById);
                result = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    MyPlaceEntity myPlaceEntity;
                    // Only a row that is NULL in all four columns becomes a null entity; otherwise
                    // name is read without a null check.
                    if (cursor.isNull(idIndex) && cursor.isNull(nameIndex) && cursor.isNull(placeIdIndex) && cursor.isNull(listPositionIndex)) {
                        myPlaceEntity = null;
                    } else {
                        Long id = cursor.isNull(idIndex) ? null : Long.valueOf(cursor.getLong(idIndex));
                        String name = cursor.getString(nameIndex);
                        String entityPlaceId = cursor.isNull(placeIdIndex) ? null : cursor.getString(placeIdIndex);
                        Integer listPosition = cursor.isNull(listPositionIndex) ? null : Integer.valueOf(cursor.getInt(listPositionIndex));
                        myPlaceEntity = new MyPlaceEntity(id, name, entityPlaceId, listPosition);
                    }
                    String placeId;
                    if (cursor.isNull(placeIdIndex)) {
                        placeId = null;
                    } else {
                        placeId = cursor.getString(placeIdIndex);
                    }
                    // A NULL placeId gets a fresh empty list, and a placeId with no TblPlace row
                    // keeps the empty list from the first pass.
                    ArrayList places = placeId != null ? (ArrayList) placesById.get(placeId) : new ArrayList<>();
                    MyPlaceRelation myPlaceRelation = new MyPlaceRelation();
                    myPlaceRelation.zoneRef = myPlaceEntity;
                    myPlaceRelation.zones = places;
                    result.add(myPlaceRelation);
                }
                ((RoomDatabase) this.database).setTransactionSuccessful();
            } finally {
                cursor.close();
                query.release();
            }
        } finally {
            ((RoomDatabase) this.database).endTransaction();
        }
        return result;
    }

    /**
     * Defers loadMyPlaces until subscription; because loadMyPlaces never returns null, the Maybe
     * emits a list, possibly empty, instead of completing empty.
     */
    public final Maybe getAllMyPlaces() {
        TreeMap queryPool = RoomSQLiteQuery.queryPool;
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from TblMyPlace", 0);
        return Maybe.fromCallable(this::loadMyPlaces);
    }

    /**
     * If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the insert
     * back.
     */
    public final void insertPlace(MyPlaceEntity place) {
        ((RoomDatabase) this.database).assertNotSuspendingTransaction();
        ((RoomDatabase) this.database).beginTransaction();
        try {
            ((EntityInsertionAdapter) this.insertionAdapter).insert(place);
            ((RoomDatabase) this.database).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) this.database).endTransaction();
        }
    }

    /**
     * Wraps insertPlace in an outer transaction; under Room's nested transactions the work commits
     * only when both levels mark success.
     */
    public final void insertOrReplace(MyPlaceEntity place) {
        ((RoomDatabase) this.database).beginTransaction();
        try {
            insertPlace(place);
            ((RoomDatabase) this.database).setTransactionSuccessful();
        } finally {
            ((RoomDatabase) this.database).endTransaction();
        }
    }

    public MyPlaceDao() {}

    /** Room's @Update: rewrites the row that has the place's id (no row changes for an unknown id). */
    public final void update(MyPlaceEntity place) {
        RoomDatabase db = (RoomDatabase) this.database;
        db.assertNotSuspendingTransaction();
        // The id is written to itself and used in WHERE, so the row keeps its key; a null id binds
        // NULL, and "WHERE id = NULL" matches no row.
        SupportSQLiteStatement statement = db.compileStatement("UPDATE OR ABORT `TblMyPlace` SET `id` = ?,`name` = ?,`placeId` = ?,`listPosition` = ? WHERE `id` = ?");
        if (place.id == null) statement.bindNull(1); else statement.bindLong(1, place.id);
        statement.bindString(2, place.name);
        if (place.placeId == null) statement.bindNull(3); else statement.bindString(3, place.placeId);
        if (place.listPosition == null) statement.bindNull(4); else statement.bindLong(4, place.listPosition);
        if (place.id == null) statement.bindNull(5); else statement.bindLong(5, place.id);
        db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** The stored places with their locations (loadMyPlaces; the travel planner's name). */
    public final ArrayList getMyPlaces() {
        return loadMyPlaces();
    }

    /** The stored places as MyPlace models, read when subscribed (the my-places screen's name). */
    public final io.reactivex.Single<java.util.List<no.calvadex.mobile.reise.model.entur.MyPlace>> getAll() {
        // Work runs on each subscription; every relation from loadMyPlaces is converted by
        // PlaceMapper.map, keeping the list order.
        return io.reactivex.Single.fromCallable(() -> {
            java.util.List<no.calvadex.mobile.reise.model.entur.MyPlace> places = new ArrayList<>();
            for (Object relation : loadMyPlaces()) {
                places.add(app.place.mapping.PlaceMapper.map((app.zone.data.MyPlaceRelation) relation));
            }
            return places;
        });
    }

    /** Stores the place, replacing the row of the same id (its new name or position). */
    public final void insert(MyPlaceEntity place) {
        insertOrReplace(place);
    }
}
