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
import f5.i_2;
import java.time.Duration;
import z4.a0_2;
import z4.e_2;

/**
 * Writes one of six ticket tables by kind: 0 tickets, 1 tickets_data, 2 profiles, 3 zones, 4
 * stops, and any other value carnet consumptions. The SQL in d() and the bind order in g() are
 * selected by the same kind and must stay aligned.
 */
public final class TicketInsertionAdapter extends e_2 {

    // Selects which ticket table this adapter writes to.
    public final int kind;
    public final QrCodeDao dao;

    public TicketInsertionAdapter(QrCodeDao qrCodeDao, a0_2 database, int kind) {
        super(database, 1);
        this.kind = kind;
        this.dao = qrCodeDao;
    }

    @Override
    public final String d() {
        switch(this.kind) {
            case 0: {
                // The tickets insert has 34 placeholders, and g() must bind exactly slots 1 to 34
                // in this column order. A key of 0 becomes NULL through nullif, so SQLite assigns
                // a new row id.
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
    public final void g(i_2 statement, Object entity) {
        switch(this.kind) {
            case 0: {
                TicketInfo ticketInfo = (TicketInfo)entity;
                statement.J0(1, ticketInfo.primaryKey);
                statement.J0(2, ticketInfo.ticketId);
                statement.J0(3, ticketInfo.associatedOrderId);
                QrCodeDao qrCodeDao = this.dao;
                qrCodeDao.converters.getClass();
                OrderType orderType = ticketInfo.orderType;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(orderType, "orderType");
                // Order type and zone type are stored as numeric codes, so their code values must
                // stay stable for rows already saved.
                statement.J0(4, orderType.code);
                statement.G(5, ticketInfo.name);
                String temporarilyInvalidText = ticketInfo.temporarilyInvalidText;
                // Nullable fields bind SQL NULL explicitly, which covers temporarily invalid text,
                // birth date, remaining consumptions and consumption validity.
                if(temporarilyInvalidText == null) {
                    statement.Z(6);
                }
                else {
                    statement.G(6, temporarilyInvalidText);
                }
                statement.J0(7, ticketInfo.productTemplateId);
                statement.J0(8, ticketInfo.actionId);
                statement.J0(9, ((long)(ticketInfo.excludeSuggestion ? 1 : 0)));
                statement.J0(10, ticketInfo.validStart);
                statement.J0(11, ticketInfo.validEnd);
                statement.J0(12, ticketInfo.purchased);
                statement.J0(13, ticketInfo.cancelled);
                statement.J0(14, ticketInfo.reconstructed);
                statement.J0(15, ticketInfo.qrCodeStart);
                statement.J0(16, ticketInfo.qrCodeEnd);
                statement.J0(17, ticketInfo.animationStart);
                statement.J0(18, ticketInfo.animationEnd);
                statement.J0(19, ticketInfo.latestStartDate);
                statement.J0(20, ticketInfo.refreshDate);
                qrCodeDao.converters.getClass();
                ZoneType zoneType = ticketInfo.zoneType;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(zoneType, "zoneType");
                statement.J0(21, zoneType.code);
                statement.J0(22, ((long)(ticketInfo.adjacentZones ? 1 : 0)));
                statement.J0(23, ticketInfo.numberOfZones);
                statement.J0(24, ((long)(ticketInfo.validAllZones ? 1 : 0)));
                // Needed associated zones are encoded by Converters into one string column, so
                // reading them back depends on the matching decoder.
                statement.G(25, Converters.encode(ticketInfo.neededAssociatedZones));
                statement.G(26, ticketInfo.validArea);
                statement.G(27, ticketInfo.priceText);
                statement.G(28, ticketInfo.paymentText);
                statement.G(29, ticketInfo.validRestrictions);
                statement.G(30, ticketInfo.ownerName);
                Long birthDate = ticketInfo.birthDate;
                if(birthDate == null) {
                    statement.Z(31);
                }
                else {
                    statement.J0(31, birthDate);
                }
                statement.J0(32, ticketInfo.lastDateToStopRenewal);
                Integer remainingConsumptions = ticketInfo.remainingConsumptions;
                if(remainingConsumptions == null) {
                    statement.Z(33);
                }
                else {
                    statement.J0(33, remainingConsumptions.intValue());
                }
                // Consumption validity is stored as ISO-8601 text from Duration.toString(), for
                // example 90 minutes is stored as "PT1H30M", and a null duration stores NULL.
                Duration duration = ticketInfo.consumptionValidity;
                String consumptionValidity = null;
                if(duration != null) {
                    consumptionValidity = duration.toString();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(consumptionValidity, "toString(...)");
                }
                if(consumptionValidity == null) {
                    statement.Z(34);
                    return;
                }
                statement.G(34, consumptionValidity);
                return;
            }
            case 1: {
                EncodedTicket encodedTicket = (EncodedTicket)entity;
                statement.J0(1, encodedTicket.primaryKey);
                statement.J0(2, encodedTicket.version);
                statement.G(3, encodedTicket.data);
                statement.G(4, encodedTicket.qrCode);
                statement.G(5, encodedTicket.animation);
                return;
            }
            case 2: {
                TicketProfile ticketProfile = (TicketProfile)entity;
                statement.J0(1, ticketProfile.id);
                // Child rows link to the ticket's row key, not to ticket_id.
                statement.J0(2, ticketProfile.ticketPrimaryKey);
                statement.J0(3, ticketProfile.profileId);
                statement.J0(4, ticketProfile.count);
                statement.J0(5, ticketProfile.productId);
                return;
            }
            case 3: {
                TicketZone ticketZone = (TicketZone)entity;
                statement.J0(1, ticketZone.rowId);
                statement.J0(2, ticketZone.ticketPrimaryKey);
                statement.J0(3, ticketZone.ownerId);
                statement.G(4, ticketZone.zoneId);
                statement.G(5, ticketZone.zoneName);
                return;
            }
            case 4: {
                TicketStop ticketStop = (TicketStop)entity;
                statement.J0(1, ticketStop.rowId);
                statement.J0(2, ticketStop.ticketPrimaryKey);
                statement.J0(3, ticketStop.ownerId);
                statement.G(4, ticketStop.stopId);
                statement.G(5, ticketStop.zoneId);
                statement.G(6, ticketStop.stopName);
                return;
            }
            default: {
                CarnetConsumption carnetConsumption = (CarnetConsumption)entity;
                statement.J0(1, carnetConsumption.primaryKey);
                statement.J0(2, carnetConsumption.ticketPrimaryKey);
                // Start and expiration dates are stored as raw long values with no conversion.
                statement.J0(3, carnetConsumption.startDate);
                statement.J0(4, carnetConsumption.expirationDate);
                return;
            }
        }
    }
}
