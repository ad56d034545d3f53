/*
 * One insertion adapter class serves five tables, chosen by kind: stops, stops_history, zones,
 * zones_history, and closest_stops for any other kind. createQuery supplies an INSERT OR REPLACE
 * statement, and bind fills its placeholders from an entity whose class must match the same kind.
 * The two switches must stay in step: each placeholder number in bind fills the column at that
 * position in the matching statement.
 */
package app.db.dao;

import app.model.StopEntry;
import app.model.StopInfo;
import app.model.StopPoint;
import app.model.Zone;
import app.model.ZoneInfo;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

public final class StopsInsertStatement extends EntityInsertionAdapter {
    public final int kind;

    public StopsInsertStatement(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch(this.kind) {
            case 0:
                // nullif(?, 0) stores a primary key of 0 as NULL, and OR REPLACE lets a row with
                // an existing nonzero key be overwritten rather than rejected.
                return "INSERT OR REPLACE INTO `stops` (`_id`,`owner_id`,`stop_id`,`name`,`name_uppercase`,`municipality_name`,`zone_id`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            case 1:
                return "INSERT OR REPLACE INTO `stops_history` (`_id`,`stop_id`,`last_used`) VALUES (nullif(?, 0),?,?)";
            case 2:
                return "INSERT OR REPLACE INTO `zones` (`_id`,`owner_id`,`zone_id`,`name`,`name_uppercase`) VALUES (nullif(?, 0),?,?,?,?)";
            case 3:
                return "INSERT OR REPLACE INTO `zones_history` (`_id`,`zone_id`,`last_used`,`owner_id`) VALUES (nullif(?, 0),?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `closest_stops` (`_id`,`stop_id`,`order_index`,`time_of_fix`) VALUES (nullif(?, 0),?,?,?)";
        }
    }

    @Override
    public final void bind(androidx.sqlite.db.SupportSQLiteStatement statement, Object entity) {
        // The cast in each case throws ClassCastException if an entity of the wrong class is
        // passed for this kind.
        switch(this.kind) {
            case 0:
                StopPoint stop = (StopPoint)entity;
                // Positions 1 to 7 fill _id, owner_id, stop_id, name, name_uppercase,
                // municipality_name and zone_id; owner_id is taken from the entity's orderIndex.
                statement.bindLong(1, stop.primaryKey);
                statement.bindLong(2, stop.orderIndex);
                statement.bindString(3, stop.stopId);
                statement.bindString(4, stop.stopName);
                statement.bindString(5, stop.stopNameUppercase);
                String municipalityName = stop.municipalityName;
                // municipality_name is the only column of this kind that gets an explicit SQL
                // NULL.
                if (municipalityName == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, municipalityName);
                }

                statement.bindString(7, stop.zoneId);
                break;
            case 1:
                StopEntry stopEntry = (StopEntry)entity;
                // Fills _id, stop_id and last_used in order from remainingUses, stopId and
                // expiresAt.
                statement.bindLong(1, stopEntry.remainingUses);
                statement.bindString(2, stopEntry.stopId);
                statement.bindLong(3, stopEntry.expiresAt);
                break;
            case 2:
                Zone zone = (Zone)entity;
                statement.bindLong(1, zone.primaryKey);
                statement.bindLong(2, zone.ownerId);
                statement.bindString(3, zone.zoneId);
                statement.bindString(4, zone.zoneName);
                statement.bindString(5, zone.zoneNameUppercase);
                break;
            case 3:
                ZoneInfo zoneInfo = (ZoneInfo)entity;
                // zones_history lists owner_id last, so ownerId binds to position 4 after the
                // timestamp.
                statement.bindLong(1, zoneInfo.primaryKey);
                statement.bindString(2, zoneInfo.zoneId);
                statement.bindLong(3, zoneInfo.timestamp);
                statement.bindLong(4, zoneInfo.ownerId);
                break;
            default:
                StopInfo stopInfo = (StopInfo)entity;
                // For closest_stops, ownerId fills order_index at position 3 and timestamp fills
                // time_of_fix at position 4.
                statement.bindLong(1, stopInfo.primaryKey);
                statement.bindString(2, stopInfo.stopId);
                statement.bindLong(3, stopInfo.ownerId);
                statement.bindLong(4, stopInfo.timestamp);
                break;
        }

    }
}
