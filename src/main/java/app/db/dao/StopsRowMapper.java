/*
 * Runs one Room query and maps each result row to a list item. A nonzero kind builds a ZoneItem
 * per row. Kind 0 builds a StopItem per row from a stop and a zone whose columns arrive with the
 * prefixes stop_ and zone_. load opens the cursor, hands it to d, and closes it in a finally
 * block. d looks up each column index once by name. A missing column gives 0 or null instead of an
 * error, so one mapper tolerates projections that leave columns out.
 */
package app.db.dao;

import android.database.Cursor;

import app.model.StopPoint;
import app.model.Zone;
import app.transit.StopItem;
import app.transit.ZoneItem;

import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.ArrayList;

import androidx.room.RoomDatabase;

public final class StopsRowMapper {
    /**
     * 0 selects the stop mapping; any other value selects the zone mapping.
     */
    public final int kind;
    private final SupportSQLiteQuery query;
    private final RoomDatabase database;

    public StopsRowMapper(SupportSQLiteQuery query, RoomDatabase database, String[] tables, int kind) {
        this.query = query;
        this.database = database;
        this.kind = kind;
    }

    /** Runs the query on the database and maps every row. */
    public final ArrayList load() {
        // The null second argument passes no cancellation signal, so the query cannot be cancelled
        // from here.
        Cursor cursor = database.query(query, null);
        try {
            return d(cursor);
        } finally {
            // The cursor is closed whether d returns or throws.
            cursor.close();
        }
    }

    /**
     * Rows are consumed with moveToNext from the cursor's current position. A fresh cursor yields
     * every row, but one already moved forward would skip rows. The list is sized from getCount up
     * front.
     */
    public final ArrayList d(Cursor cursor) {
        if (this.kind != 0) {
            int recentlyUsedColumn = CursorUtil.getColumnIndex(cursor, "recentlyUsed");
            int currentZoneColumn = CursorUtil.getColumnIndex(cursor, "currentZone");
            int idColumn = CursorUtil.getColumnIndex(cursor, "_id");
            int ownerIdColumn = CursorUtil.getColumnIndex(cursor, "owner_id");
            int zoneIdColumn = CursorUtil.getColumnIndex(cursor, "zone_id");
            int nameColumn = CursorUtil.getColumnIndex(cursor, "name");
            int nameUppercaseColumn = CursorUtil.getColumnIndex(cursor, "name_uppercase");
            ArrayList zones = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
                Long recentlyUsed;
                // recentlyUsed stays null both when the column is missing and when the row holds
                // SQL NULL, unlike id, which falls back to 0.
                if (recentlyUsedColumn != -1 && !cursor.isNull(recentlyUsedColumn)) {
                    recentlyUsed = cursor.getLong(recentlyUsedColumn);
                } else {
                    recentlyUsed = null;
                }

                Boolean currentZone;
                // currentZone has three states: a missing column or SQL NULL gives null, 0 gives
                // false, and any other integer gives true. For example, 2 maps to true.
                if (currentZoneColumn == -1) {
                    currentZone = null;
                } else {
                    Integer currentZoneValue;
                    if (cursor.isNull(currentZoneColumn)) {
                        currentZoneValue = null;
                    } else {
                        currentZoneValue = cursor.getInt(currentZoneColumn);
                    }

                    if (currentZoneValue == null) {
                        currentZone = null;
                    } else {
                        currentZone = currentZoneValue != 0;
                    }
                }

                // For the non-null fields, only a missing column is checked, so they default to 0
                // or null without an isNull test.
                long id;
                if (idColumn == -1) {
                    id = 0L;
                } else {
                    id = cursor.getLong(idColumn);
                }

                int ownerId;
                if (ownerIdColumn == -1) {
                    ownerId = 0;
                } else {
                    ownerId = cursor.getInt(ownerIdColumn);
                }

                String zoneId;
                if (zoneIdColumn == -1) {
                    zoneId = null;
                } else {
                    zoneId = cursor.getString(zoneIdColumn);
                }

                String name;
                if (nameColumn == -1) {
                    name = null;
                } else {
                    name = cursor.getString(nameColumn);
                }

                String nameUppercase;
                if (nameUppercaseColumn == -1) {
                    nameUppercase = null;
                } else {
                    nameUppercase = cursor.getString(nameUppercaseColumn);
                }

                // The Zone arguments go in the order id, owner, zone id, name, uppercase name. The
                // two extra columns sit beside it in the ZoneItem.
                zones.add(new ZoneItem(new Zone(id, ownerId, zoneId, name, nameUppercase), recentlyUsed, currentZone));
            }

            return zones;
        } else {
            int recentlyUsedColumn = CursorUtil.getColumnIndex(cursor, "recentlyUsed");
            int orderIndexColumn = CursorUtil.getColumnIndex(cursor, "orderIndex");
            // The embedded columns are the entity column name behind a prefix. For example,
            // stop__id is the prefix stop_ plus _id, and zone__id is zone_ plus _id.
            int stopIdColumn = CursorUtil.getColumnIndex(cursor, "stop__id");
            int stopOwnerIdColumn = CursorUtil.getColumnIndex(cursor, "stop_owner_id");
            int stopStopIdColumn = CursorUtil.getColumnIndex(cursor, "stop_stop_id");
            int stopNameColumn = CursorUtil.getColumnIndex(cursor, "stop_name");
            int stopNameUppercaseColumn = CursorUtil.getColumnIndex(cursor, "stop_name_uppercase");
            int stopMunicipalityColumn = CursorUtil.getColumnIndex(cursor, "stop_municipality_name");
            int stopZoneIdColumn = CursorUtil.getColumnIndex(cursor, "stop_zone_id");
            int zoneIdColumn = CursorUtil.getColumnIndex(cursor, "zone__id");
            int zoneOwnerIdColumn = CursorUtil.getColumnIndex(cursor, "zone_owner_id");
            int zoneZoneIdColumn = CursorUtil.getColumnIndex(cursor, "zone_zone_id");
            int zoneNameColumn = CursorUtil.getColumnIndex(cursor, "zone_name");
            int zoneNameUppercaseColumn = CursorUtil.getColumnIndex(cursor, "zone_name_uppercase");
            ArrayList stops = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
                Long recentlyUsed;
                if (recentlyUsedColumn != -1 && !cursor.isNull(recentlyUsedColumn)) {
                    recentlyUsed = cursor.getLong(recentlyUsedColumn);
                } else {
                    recentlyUsed = null;
                }

                Long orderIndex;
                // orderIndex is nullable in the same way as recentlyUsed: both a missing column
                // and SQL NULL give null.
                if (orderIndexColumn != -1 && !cursor.isNull(orderIndexColumn)) {
                    orderIndex = cursor.getLong(orderIndexColumn);
                } else {
                    orderIndex = null;
                }

                long stopId;
                if (stopIdColumn == -1) {
                    stopId = 0L;
                } else {
                    stopId = cursor.getLong(stopIdColumn);
                }

                int stopOwnerId;
                if (stopOwnerIdColumn == -1) {
                    stopOwnerId = 0;
                } else {
                    stopOwnerId = cursor.getInt(stopOwnerIdColumn);
                }

                String stopStopId;
                if (stopStopIdColumn == -1) {
                    stopStopId = null;
                } else {
                    stopStopId = cursor.getString(stopStopIdColumn);
                }

                String stopName;
                if (stopNameColumn == -1) {
                    stopName = null;
                } else {
                    stopName = cursor.getString(stopNameColumn);
                }

                String stopNameUppercase;
                if (stopNameUppercaseColumn == -1) {
                    stopNameUppercase = null;
                } else {
                    stopNameUppercase = cursor.getString(stopNameUppercaseColumn);
                }

                String municipalityName;
                // Of the stop's text columns, only municipality_name is checked for SQL NULL,
                // which matches it being the one column StopsInsertStatement can bind as NULL.
                if (stopMunicipalityColumn != -1 && !cursor.isNull(stopMunicipalityColumn)) {
                    municipalityName = cursor.getString(stopMunicipalityColumn);
                } else {
                    municipalityName = null;
                }

                String stopZoneId;
                if (stopZoneIdColumn == -1) {
                    stopZoneId = null;
                } else {
                    stopZoneId = cursor.getString(stopZoneIdColumn);
                }

                // The StopPoint arguments go in the same order as the stop_ columns were looked
                // up.
                StopPoint stop = new StopPoint(stopId, stopOwnerId, stopStopId, stopName, stopNameUppercase, municipalityName, stopZoneId);
                long zoneId;
                if (zoneIdColumn == -1) {
                    zoneId = 0L;
                } else {
                    zoneId = cursor.getLong(zoneIdColumn);
                }

                int zoneOwnerId;
                if (zoneOwnerIdColumn == -1) {
                    zoneOwnerId = 0;
                } else {
                    zoneOwnerId = cursor.getInt(zoneOwnerIdColumn);
                }

                String zoneZoneId;
                if (zoneZoneIdColumn == -1) {
                    zoneZoneId = null;
                } else {
                    zoneZoneId = cursor.getString(zoneZoneIdColumn);
                }

                String zoneName;
                if (zoneNameColumn == -1) {
                    zoneName = null;
                } else {
                    zoneName = cursor.getString(zoneNameColumn);
                }

                String zoneNameUppercase;
                if (zoneNameUppercaseColumn == -1) {
                    zoneNameUppercase = null;
                } else {
                    zoneNameUppercase = cursor.getString(zoneNameUppercaseColumn);
                }

                // A projection without zone_ columns still yields a Zone, with id 0, owner 0 and
                // null strings.
                Zone zone = new Zone(zoneId, zoneOwnerId, zoneZoneId, zoneName, zoneNameUppercase);
                stops.add(new StopItem(stop, zone, recentlyUsed, orderIndex));
            }

            return stops;
        }
    }
}
