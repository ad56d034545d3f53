package app.db.dao;

import app.db.Converters;
import app.model.PickupCode;
import app.model.PickupCodeProfile;
import app.model.PickupStop;
import app.model.PickupZone;
import app.pickup.PickupStatus;
import app.ticket.OrderType;
import app.ticket.ZoneType;
import f5.i_2;
import z4.a0_2;
import z4.e_2;

/**
 * Writes one of four pickup code tables, chosen by kind: 0 codes, 1 profiles, 2 zones, any other
 * value stops. The same kind drives both the SQL text and the binding, so the two switches must
 * stay in step.
 */
public final class PickupCodeInsertionAdapter extends e_2 {

    // Selects which pickup code table this adapter writes to.
    public final int kind;
    public final PickupCodeDao dao;

    public PickupCodeInsertionAdapter(PickupCodeDao pickupCodeDao, a0_2 database, int kind) {
        super(database, 1);
        this.kind = kind;
        this.dao = pickupCodeDao;
    }

    @Override
    public final String d() {
        // Every insert wraps `_id` in nullif(?, 0), so an entity whose key is 0 gets a new row id,
        // while a non-zero key replaces the existing row through INSERT OR REPLACE.
        switch(this.kind) {
            case 0: {
                return "INSERT OR REPLACE INTO `pickup_codes` (`_id`,`pickup_code`,`pickup_url`,`pickup_code_id`,`status`,`order_type`,`name`,`product_template_id`,`action_id`,`exclude_suggestion`,`purchased`,`cancelled`,`zone_type`,`adjacent_zones`,`number_of_zones`,`valid_all_zones`,`valid_area`,`price_text`,`payment_text`,`pickup_code_ref`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
            case 1: {
                return "INSERT OR REPLACE INTO `pickup_code_profiles` (`_id`,`pickup_code_id`,`profile_id`,`count`,`product_id`) VALUES (nullif(?, 0),?,?,?,?)";
            }
            case 2: {
                return "INSERT OR REPLACE INTO `pickup_code_zones` (`_id`,`pickup_code_id`,`owner_id`,`zone_id`,`name`) VALUES (nullif(?, 0),?,?,?,?)";
            }
            default: {
                return "INSERT OR REPLACE INTO `pickup_code_stops` (`_id`,`pickup_code_id`,`owner_id`,`stop_id`,`zone_id`,`name`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }
        }
    }

    @Override
    public final void g(i_2 statement, Object entity) {
        // Bind indexes are 1-based and must follow the column order of the matching SQL in d().
        // Adding a column means changing both places.
        switch(this.kind) {
            case 0: {
                PickupCode pickupCode = (PickupCode)entity;
                statement.J0(1, pickupCode.primaryKey);
                statement.G(2, pickupCode.pickupCode);
                statement.G(3, pickupCode.pickupUrl);
                statement.J0(4, pickupCode.pickupCodeId);
                PickupCodeDao pickupCodeDao = this.dao;
                ((Converters)pickupCodeDao.converters).getClass();
                PickupStatus pickupStatus = pickupCode.status;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pickupStatus, "pickupCodeStatus");
                statement.G(5, pickupStatus.name());
                ((Converters)pickupCodeDao.converters).getClass();
                OrderType orderType = pickupCode.orderType;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(orderType, "orderType");
                // The order type is stored by its numeric code rather than its name, so renaming
                // the constant leaves stored rows readable, but changing its code does not.
                statement.J0(6, orderType.code);
                statement.G(7, pickupCode.name);
                statement.J0(8, pickupCode.productTemplateId);
                statement.J0(9, pickupCode.actionId);
                // Booleans are stored as 1 or 0 integers, for example true binds 1 to
                // exclude_suggestion.
                statement.J0(10, ((long)(pickupCode.excludeSuggestion ? 1 : 0)));
                statement.J0(11, pickupCode.purchased);
                statement.J0(12, pickupCode.cancelled);
                ((Converters)pickupCodeDao.converters).getClass();
                ZoneType zoneType = pickupCode.zoneType;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(zoneType, "zoneType");
                statement.J0(13, zoneType.code);
                statement.J0(14, ((long)(pickupCode.adjacentZones ? 1 : 0)));
                statement.J0(15, pickupCode.numberOfZones);
                statement.J0(16, ((long)(pickupCode.validAllZones ? 1 : 0)));
                statement.G(17, pickupCode.validArea);
                statement.G(18, pickupCode.priceText);
                statement.G(19, pickupCode.paymentText);
                statement.G(20, pickupCode.pickupCodeRef);
                return;
            }
            case 1: {
                PickupCodeProfile pickupCodeProfile = (PickupCodeProfile)entity;
                statement.J0(1, pickupCodeProfile.entryId);
                // The parent link is the pickup code's row key, not the pickup_code_id column.
                statement.J0(2, pickupCodeProfile.pickupCodePrimaryKey);
                statement.J0(3, pickupCodeProfile.profileId);
                statement.J0(4, pickupCodeProfile.count);
                statement.J0(5, pickupCodeProfile.productId);
                return;
            }
            case 2: {
                PickupZone pickupZone = (PickupZone)entity;
                statement.J0(1, pickupZone.primaryKey);
                statement.J0(2, pickupZone.pickupCodePrimaryKey);
                statement.J0(3, pickupZone.ownerId);
                statement.G(4, pickupZone.zoneId);
                statement.G(5, pickupZone.zoneName);
                return;
            }
            default: {
                PickupStop pickupStop = (PickupStop)entity;
                statement.J0(1, pickupStop.primaryKey);
                statement.J0(2, pickupStop.pickupCodePrimaryKey);
                statement.J0(3, pickupStop.ownerId);
                statement.G(4, pickupStop.stopId);
                statement.G(5, pickupStop.zoneId);
                statement.G(6, pickupStop.stopName);
                return;
            }
        }
    }
}
