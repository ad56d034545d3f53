/*
 * Writes ticket entities into Room with six insert statements, one per table, selected by the kind
 * passed to the constructor. createQuery supplies the SQL and bind fills it from an entity of the
 * matching type. Kind 0 stores the ticket record, kind 1 its encoded data, kinds 2 to 4 its
 * profiles, zones and stops, and any other kind carnet consumptions; child rows point at the
 * ticket through ticket_id. Every statement is INSERT OR REPLACE with the key wrapped in nullif(?,
 * 0). A key of 0 lets the database assign one, and a clashing key replaces the old row.
 */
package app.db.dao;

import app.db.Converters;
import app.model.CarnetConsumption;
import app.model.EncodedTicket;
import app.model.TicketInfo;
import app.model.TicketProfile;
import app.model.TicketStop;
import app.model.TicketZone;
import app.ticket.OrderType;
import app.ticket.ZoneType;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.time.Duration;
import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

public final class TicketInsertionAdapter extends EntityInsertionAdapter {

    // Selects which ticket table this adapter writes to.
    public final int kind;
    /**
     * Owning DAO; its converters are consulted when enums are mapped to codes.
     */
    public final QrCodeDao dao;

    public TicketInsertionAdapter(QrCodeDao qrCodeDao, RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
        this.dao = qrCodeDao;
    }

    @Override
    public final String createQuery() {
        switch(this.kind) {
            case 0: {
                return "INSERT OR REPLACE INTO `tickets` (`_id`,`ticket_id`,`associated_order_id`,`order_type`,`name`,`temporarily_invalid_text`,`product_template_id`,`action_id`,`exclude_suggestion`,`valid_start`,`valid_end`,`purchased`,`cancelled`,`reconstructed`,`qr_code_start`,`qr_code_end`,`animation_start`,`animation_end`,`latest_start_date`,`refresh_date`,`zone_type`,`adjacent_zones`,`number_of_zones`,`valid_all_zones`,`needed_associated_zones`,`valid_area`,`price_text`,`payment_text`,`valid_restrictions`,`owner_name`,`birth_date`,`last_date_to_stop_renewal`,`remaining_consumptions`,`consumption_validity`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
            case 1: {
                return "INSERT OR REPLACE INTO `tickets_data` (`_id`,`version`,`data`,`qr_code`,`animation`) VALUES (nullif(?, 0),?,?,?,?)";
            }
            case 2: {
                return "INSERT OR REPLACE INTO `ticket_profiles` (`_id`,`ticket_id`,`profile_id`,`count`,`product_id`) VALUES (nullif(?, 0),?,?,?,?)";
            }
            case 3: {
                return "INSERT OR REPLACE INTO `ticket_zones` (`_id`,`ticket_id`,`owner_id`,`zone_id`,`name`) VALUES (nullif(?, 0),?,?,?,?)";
            }
            case 4: {
                return "INSERT OR REPLACE INTO `ticket_stops` (`_id`,`ticket_id`,`owner_id`,`stop_id`,`zone_id`,`name`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }
            default: {
                return "INSERT OR REPLACE INTO `carnet_consumptions` (`_id`,`ticket_id`,`start_date`,`expiration_date`) VALUES (nullif(?, 0),?,?,?)";
            }
        }
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        switch(this.kind) {
            case 0: {
                // Positions 1 to 34 follow the column order in the kind 0 insert. A column added
                // to the SQL needs its bind at the same index here, with every later index moved.
                TicketInfo ticketInfo = (TicketInfo)entity;
                statement.bindLong(1, ticketInfo.primaryKey);
                statement.bindLong(2, ticketInfo.ticketId);
                statement.bindLong(3, ticketInfo.associatedOrderId);
                QrCodeDao qrCodeDao = this.dao;
                qrCodeDao.converters.getClass();
                OrderType orderType = ticketInfo.orderType;
                // A null order type throws NullPointerException. Otherwise its numeric code, not
                // its name, is stored.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(orderType, "orderType");
                statement.bindLong(4, orderType.code);
                statement.bindString(5, ticketInfo.name);
                String temporarilyInvalidText = ticketInfo.temporarilyInvalidText;
                // Nullable values are bound with bindNull so the column holds SQL NULL rather than
                // some placeholder value.
                if(temporarilyInvalidText == null) {
                    statement.bindNull(6);
                }
                else {
                    statement.bindString(6, temporarilyInvalidText);
                }
                statement.bindLong(7, ticketInfo.productTemplateId);
                statement.bindLong(8, ticketInfo.actionId);
                // This boolean and those at parameters 22 and 24 become 1 or 0.
                statement.bindLong(9, ((long)(ticketInfo.excludeSuggestion ? 1 : 0)));
                // Validity, purchase, cancellation, reconstruction, QR code, animation and refresh
                // times are stored as raw long values, unchanged.
                statement.bindLong(10, ticketInfo.validStart);
                statement.bindLong(11, ticketInfo.validEnd);
                statement.bindLong(12, ticketInfo.purchased);
                statement.bindLong(13, ticketInfo.cancelled);
                statement.bindLong(14, ticketInfo.reconstructed);
                statement.bindLong(15, ticketInfo.qrCodeStart);
                statement.bindLong(16, ticketInfo.qrCodeEnd);
                statement.bindLong(17, ticketInfo.animationStart);
                statement.bindLong(18, ticketInfo.animationEnd);
                statement.bindLong(19, ticketInfo.latestStartDate);
                statement.bindLong(20, ticketInfo.refreshDate);
                qrCodeDao.converters.getClass();
                ZoneType zoneType = ticketInfo.zoneType;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(zoneType, "zoneType");
                statement.bindLong(21, zoneType.code);
                statement.bindLong(22, ((long)(ticketInfo.adjacentZones ? 1 : 0)));
                statement.bindLong(23, ticketInfo.numberOfZones);
                statement.bindLong(24, ((long)(ticketInfo.validAllZones ? 1 : 0)));
                // The needed associated zones collection is turned into one text value by
                // Converters.encode before binding.
                statement.bindString(25, Converters.encode(ticketInfo.neededAssociatedZones));
                statement.bindString(26, ticketInfo.validArea);
                statement.bindString(27, ticketInfo.priceText);
                statement.bindString(28, ticketInfo.paymentText);
                statement.bindString(29, ticketInfo.validRestrictions);
                statement.bindString(30, ticketInfo.ownerName);
                // A null birth date binds NULL; otherwise the boxed Long is unboxed and stored.
                Long birthDate = ticketInfo.birthDate;
                if(birthDate == null) {
                    statement.bindNull(31);
                }
                else {
                    statement.bindLong(31, birthDate);
                }
                statement.bindLong(32, ticketInfo.lastDateToStopRenewal);
                Integer remainingConsumptions = ticketInfo.remainingConsumptions;
                if(remainingConsumptions == null) {
                    statement.bindNull(33);
                }
                else {
                    // The remaining count is taken as an int and widened to a long for binding.
                    statement.bindLong(33, remainingConsumptions.intValue());
                }
                // The consumption validity is written as the ISO-8601 text from Duration.toString,
                // so a duration of 90 minutes becomes PT1H30M. A null duration binds NULL.
                Duration duration = ticketInfo.consumptionValidity;
                String consumptionValidity = null;
                if(duration != null) {
                    consumptionValidity = duration.toString();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(consumptionValidity, "toString(...)");
                }
                if(consumptionValidity == null) {
                    statement.bindNull(34);
                    // Returns early so the string bind below never runs for a null duration.
                    return;
                }
                statement.bindString(34, consumptionValidity);
                return;
            }
            case 1: {
                EncodedTicket encodedTicket = (EncodedTicket)entity;
                // The version is stored as a number, and data, QR code and animation as strings.
                statement.bindLong(1, encodedTicket.primaryKey);
                statement.bindLong(2, encodedTicket.version);
                statement.bindString(3, encodedTicket.data);
                statement.bindString(4, encodedTicket.qrCode);
                statement.bindString(5, encodedTicket.animation);
                return;
            }
            case 2: {
                TicketProfile ticketProfile = (TicketProfile)entity;
                statement.bindLong(1, ticketProfile.id);
                // Ties the profile row to its ticket's primary key through the ticket_id column.
                statement.bindLong(2, ticketProfile.ticketPrimaryKey);
                statement.bindLong(3, ticketProfile.profileId);
                statement.bindLong(4, ticketProfile.count);
                statement.bindLong(5, ticketProfile.productId);
                return;
            }
            case 3: {
                TicketZone ticketZone = (TicketZone)entity;
                // Zone rows, and stop rows below, use rowId as the _id value, so a rowId of 0
                // makes the database choose the key.
                statement.bindLong(1, ticketZone.rowId);
                statement.bindLong(2, ticketZone.ticketPrimaryKey);
                statement.bindLong(3, ticketZone.ownerId);
                statement.bindString(4, ticketZone.zoneId);
                statement.bindString(5, ticketZone.zoneName);
                return;
            }
            case 4: {
                TicketStop ticketStop = (TicketStop)entity;
                statement.bindLong(1, ticketStop.rowId);
                statement.bindLong(2, ticketStop.ticketPrimaryKey);
                statement.bindLong(3, ticketStop.ownerId);
                statement.bindString(4, ticketStop.stopId);
                statement.bindString(5, ticketStop.zoneId);
                statement.bindString(6, ticketStop.stopName);
                return;
            }
            default: {
                // Start and expiration dates are stored as raw long values, and ticket_id links
                // each consumption to its ticket.
                CarnetConsumption carnetConsumption = (CarnetConsumption)entity;
                statement.bindLong(1, carnetConsumption.primaryKey);
                statement.bindLong(2, carnetConsumption.ticketPrimaryKey);
                statement.bindLong(3, carnetConsumption.startDate);
                statement.bindLong(4, carnetConsumption.expirationDate);
                return;
            }
        }
    }
}
