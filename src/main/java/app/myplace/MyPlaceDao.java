package app.myplace;

import android.database.Cursor;

import androidx.loader.content.g_2;

import e9.t0_2;

import f5.i_2;

import app.cards.StringFormatter;

import io.reactivex.Maybe;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import lc.h0_2;

import r.h_2;
import r.x_2;

import rb.m_2;

import z4.a0_2;
import z4.e0_2;
import z4.e_2;

import helpers.ComposeNodeHelper;

import helpers.HashCodeHelper;

import ib.b_2;
import kotlin.jvm.internal.Intrinsics;

import localdb.MyPlaceEntity;
import localdb.PlaceEntity;

import relations.MyPlaceRelation;

/**
 * These four fields are reused by several constructors and hold different types in each; every
 * method casts them to what its own constructor stored.
 */
public final class MyPlaceDao {
    public Object database;
    public Object insertionAdapter;
    public Object deleteStatement;
    public Object loadedKeys;

    public MyPlaceDao(na.a_2 fileDataSource, na.b_2 jsonParser, oa.c_2 fileStoreCoordinator) {
        this.database = fileDataSource;
        this.insertionAdapter = jsonParser;
        this.deleteStatement = fileStoreCoordinator;
        this.loadedKeys = new ConcurrentHashMap<>();
    }

    /**
     * Fills each list in the map with the places whose id is its key; keys with no row keep an
     * empty list.
     */
    public final void fillPlaces(r.f_2 placesById) {
        r.c_2 keys = (r.c_2) placesById.keySet();
        x_2 keyArray = keys.b;
        if (keyArray.isEmpty()) {
            return;
        }
        // More than 999 keys are handed to the batching helper, which calls back into this method
        if (placesById.f > 999) {
            h0_2.f1(placesById, new CallbackInvoker(this, 0));
            return;
        }
        // Builds one placeholder per key, so the bind count must match the key count.
        StringBuilder m = ComposeNodeHelper.startBuilder("SELECT `placeId`,`name`,`locality`,`county`,`street`,`transportationType`,`secondaryTransportationType`,`thirdTransportationType`,`fourthTransportationType`,`type`,`latitude`,`longitude` FROM `TblPlace` WHERE `placeId` IN (");
        int size = keyArray.f;
        m_2.h(size, m);
        String sql = m.append(")").toString();
        TreeMap queryPool = e0_2.w;
        e0_2 query = a4.a_2.c(size, sql);
        Iterator it = keys.iterator();
        // SQL bind indexes start at 1.
        int i = 1;
        while (true) {
            h_2 keyIterator = (h_2) it;
            if (!keyIterator.hasNext()) {
                break;
            }
            query.G(i, (String) keyIterator.next());
            i++;
        }
        Cursor cursor = b_2.h2((a0_2) this.database, query, false);
        try {
            int placeIdIndex = m_2.L(cursor, "placeId");
            // Without a placeId column no row can be matched, so nothing is filled.
            if (placeIdIndex == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                ArrayList arrayList = (ArrayList) placesById.get(cursor.getString(placeIdIndex));
                if (arrayList != null) {
                    String placeId = cursor.getString(0);
                    String name = cursor.getString(1);
                    String locality = cursor.getString(2);
                    String county = cursor.getString(3);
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
     * Collects every missing property into one message before failing, so all gaps show at once.
     */
    public final t0_2 build() {
        String missing;
        if ((String) this.database == null) {
            missing = " processName";
        } else {
            missing = "";
        }
        if ((Integer) this.insertionAdapter == null) {
            missing = missing.concat(" pid");
        }
        if ((Integer) this.deleteStatement == null) {
            missing = StringFormatter.concat(missing, " importance");
        }
        if ((Boolean) this.loadedKeys == null) {
            missing = StringFormatter.concat(missing, " defaultProcess");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        return new t0_2((String) this.database, (Integer) this.insertionAdapter, (Integer) this.deleteStatement, (Boolean) this.loadedKeys);
    }

    /**
     * Binds the id as the only parameter; the statement is handed back in the outer finally even
     * when the delete fails.
     */
    public final void deleteById(long id) {
        ((a0_2) this.database).b();
        i_2 statement = ((j.d_2) this.deleteStatement).c();
        statement.J0(1, id);
        try {
            ((a0_2) this.database).c();
            try {
                statement.O();
                ((a0_2) this.database).p();
            } finally {
                ((a0_2) this.database).l();
            }
        } finally {
            ((j.d_2) this.deleteStatement).f(statement);
        }
    }

    /**
     * Two passes over one cursor: first gather the distinct place ids, then build relations after
     * the places are loaded.
     */
    public final ArrayList loadMyPlaces() {
        TreeMap queryPool = e0_2.w;
        e0_2 query = a4.a_2.c(0, "SELECT * from TblMyPlace");
        ((a0_2) this.database).b();
        ((a0_2) this.database).c();
        ArrayList result;
        try {
            Cursor cursor = b_2.h2((a0_2) this.database, query, true);
            try {
                int idIndex = m_2.M(cursor, "id");
                int nameIndex = m_2.M(cursor, "name");
                int placeIdIndex = m_2.M(cursor, "placeId");
                int listPositionIndex = m_2.M(cursor, "listPosition");
                r.f_2 placesById = new r.f_2(0);
                while (true) {
                    boolean moveToNext = cursor.moveToNext();
                    String placeId = null;
                    if (!moveToNext) {
                        break;
                    }
                    if (!cursor.isNull(placeIdIndex)) {
                        placeId = cursor.getString(placeIdIndex);
                    }
                    if (placeId != null && !placesById.containsKey(placeId)) {
                        placesById.put(placeId, new ArrayList<>());
                    }
                }
                // Rewinds so the second pass reads from the first row.
                cursor.moveToPosition(-1);
                fillPlaces(placesById);
                result = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    MyPlaceEntity myPlaceEntity;
                    // A row with every column null yields a relation with a null place.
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
                    // Rows without a place id get a fresh empty list, not a shared one.
                    ArrayList places = placeId != null ? (ArrayList) placesById.get(placeId) : new ArrayList<>();
                    MyPlaceRelation myPlaceRelation = new MyPlaceRelation();
                    myPlaceRelation.myPlace = myPlaceEntity;
                    myPlaceRelation.places = places;
                    result.add(myPlaceRelation);
                }
                ((a0_2) this.database).p();
            } finally {
                cursor.close();
                query.release();
            }
        } finally {
            ((a0_2) this.database).l();
        }
        return result;
    }

    public final Maybe getAllMyPlaces() {
        TreeMap queryPool = e0_2.w;
        e0_2 query = a4.a_2.c(0, "SELECT * from TblMyPlace");
        return Maybe.fromCallable(new g_2(6, this, query));
    }

    /**
     * Double-checked so each file is parsed and registered only once, even under concurrent calls.
     */
    public final oa.c_2 ensureLoaded(String fileName) {
        if (!((Map) this.loadedKeys).containsKey(fileName)) {
            synchronized (this) {
                if (!((Map) this.loadedKeys).containsKey(fileName)) {
                    Iterator it = parseFile(fileName).iterator();
                    while (it.hasNext()) {
                        ((oa.c_2) this.deleteStatement).a((ka.f_2) it.next());
                    }
                    ((Map) this.loadedKeys).put(fileName, fileName);
                }
            }
        }
        return (oa.c_2) this.deleteStatement;
    }

    public final void insertPlace(MyPlaceEntity place) {
        ((a0_2) this.database).b();
        ((a0_2) this.database).c();
        try {
            ((e_2) this.insertionAdapter).j(place);
            ((a0_2) this.database).p();
        } finally {
            ((a0_2) this.database).l();
        }
    }

    public final List parseFile(String fileName) {
        try {
            InputStream stream = ((na.a_2) this.database).a(fileName);
            ((na.b_2) this.insertionAdapter).getClass();
            return na.b_2.a(stream);
        } catch (IllegalArgumentException | IllegalStateException e) {
            throw new IllegalStateException(HashCodeHelper.concat("Failed to read file ", fileName), e);
        }
    }

    public final void insertOrReplace(MyPlaceEntity place) {
        ((a0_2) this.database).c();
        try {
            h0_2.k1(this, place);
            ((a0_2) this.database).p();
        } finally {
            ((a0_2) this.database).l();
        }
    }

    /**
     * Only kind 3 leaves every field null.
     */
    public MyPlaceDao(int kind) {
        if (kind != 3) {
            this.database = null;
            this.insertionAdapter = new ArrayList<>();
            this.deleteStatement = null;
            this.loadedKeys = "";
            return;
        }
    }

    public MyPlaceDao() {}
}
