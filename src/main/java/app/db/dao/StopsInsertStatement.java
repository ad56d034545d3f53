package app.db.dao;

import app.model.StopEntry;
import app.model.StopInfo;
import app.model.StopPoint;
import app.model.Zone;
import app.model.ZoneInfo;

import z4.DatabaseTransaction;
import z4.Dao;

/**
 * Insert-or-replace statements for the stop and zone tables and their history tables, selected by
 * kind.
 */
public final class StopsInsertStatement extends Dao {
    public final int kind;

    public StopsInsertStatement(DatabaseTransaction database, int kind) {
        super(database, 1);
        this.kind = kind;
    }

    @Override
    public final String d() {
        switch(this.kind) {
            case 0:
                // nullif(?, 0) turns a zero key into NULL so SQLite assigns a new row id instead
                // of replacing row 0.
                return "INSERT OR REPLACE INTO `stops` (`_id`,`owner_id`,`stop_id`,`name`,`name_uppercase`,`municipality_name`,`zone_id`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            case 1:
                return "INSERT OR REPLACE INTO `stops_history` (`_id`,`stop_id`,`last_used`) VALUES (nullif(?, 0),?,?)";
            case 2:
                return "INSERT OR REPLACE INTO `zones` (`_id`,`owner_id`,`zone_id`,`name`,`name_uppercase`) VALUES (nullif(?, 0),?,?,?,?)";
            case 3:
                return "INSERT OR REPLACE INTO `zones_history` (`_id`,`zone_id`,`last_used`,`owner_id`) VALUES (nullif(?, 0),?,?,?)";
            default:
                // Any kind above 3 writes closest_stops.
                return "INSERT OR REPLACE INTO `closest_stops` (`_id`,`stop_id`,`order_index`,`time_of_fix`) VALUES (nullif(?, 0),?,?,?)";
        }
    }

    @Override
    public final void g(f5.i_2 statement, Object entity) {
        switch(this.kind) {
            case 0:
                StopPoint stop = (StopPoint)entity;
                statement.J0(1, stop.primaryKey);
                statement.J0(2, stop.orderIndex);
                statement.G(3, stop.stopId);
                statement.G(4, stop.stopName);
                statement.G(5, stop.stopNameUppercase);
                String municipalityName = stop.municipalityName;
                // Only municipality is bound as NULL when missing; the other text fields are bound
                // directly.
                if (municipalityName == null) {
                    statement.Z(6);
                } else {
                    statement.G(6, municipalityName);
                }

                statement.G(7, stop.zoneId);
                break;
            case 1:
                StopEntry stopEntry = (StopEntry)entity;
                statement.J0(1, stopEntry.remainingUses);
                statement.G(2, stopEntry.stopId);
                statement.J0(3, stopEntry.expiresAt);
                break;
            case 2:
                Zone zone = (Zone)entity;
                statement.J0(1, zone.primaryKey);
                statement.J0(2, zone.ownerId);
                statement.G(3, zone.zoneId);
                statement.G(4, zone.zoneName);
                statement.G(5, zone.zoneNameUppercase);
                break;
            case 3:
                ZoneInfo zoneInfo = (ZoneInfo)entity;
                statement.J0(1, zoneInfo.primaryKey);
                statement.G(2, zoneInfo.zoneId);
                statement.J0(3, zoneInfo.timestamp);
                statement.J0(4, zoneInfo.ownerId);
                break;
            default:
                StopInfo stopInfo = (StopInfo)entity;
                statement.J0(1, stopInfo.primaryKey);
                statement.G(2, stopInfo.stopId);
                statement.J0(3, stopInfo.ownerId);
                statement.J0(4, stopInfo.timestamp);
                break;
        }

    }
}
