/*
 * Maps one raw input to a model object, with the branch chosen by the kind passed to the
 * constructor. Kind 0 builds an ActionDef from JSON, kind 1 hands the JSON to
 * DataRegistry.fromJson, and kind 2 builds a ProductOwnerDef from a Cursor. Kind 3 reads a
 * validity row into a ConsentChoice keyed by product id, and any other kind wraps a
 * ProductOwnerDef in a ConsentChoice keyed by owner id. The companion holds one shared instance
 * for each kind, and callers must pass the input type that the kind expects, or the cast fails.
 */
package app.ticket4

import android.database.Cursor
import app.common.intToBoolean
import consent.ConsentChoice
import app.json.readBooleanOrNull
import app.json.readList
import app.json.readObjectOrNull
import app.json.readString
import app.json.readStringOrNull
import app.model.ActionDef
import app.model.TicketLevel
import app.products.model.ProductOwnerDef
import app.products.model.SeatSelection
import app.products.model.Validity
import app.transit.DataRegistry
import app.util.DateStrings
import app.ticket2.DateTimeUtils
import app.ticket.ZoneType
import org.json.JSONObject

class RowMapper(val kind: Int) : (Any?) -> Any? {

    companion object {
        @JvmField
        val typeParser = RowMapper(0)
        @JvmField
        val offerParser = RowMapper(1)
        @JvmField
        val cursorMapper = RowMapper(2)
        val productRowMapper = RowMapper(3)
        val rowMapper = RowMapper(4)
    }

    override fun invoke(it: Any?): Any? {

        if (kind == 0) {
            val o = it as JSONObject

            // salesDate is optional; when it is absent, or lacks from or to, the matching start or
            // end is null, otherwise the string is turned into epoch millis and then into a
            // date-time.
            val dates = o.readObjectOrNull("salesDate")

            // Required keys read with get methods throw JSONException when they are missing, and
            // nothing here catches it; the first call on TicketLevel also throws when no level
            // matches.
            return ActionDef(
                0L,
                id = o.getInt("id"),
                purchase = o.getBoolean("purchase"),
                prePurchase = o.getBoolean("prePurchase"),
                purchaseExt = o.getBoolean("purchaseExt"),
                level = o.getInt("level").let { level -> TicketLevel.values().first { it.level == level } },
                zoneType = ZoneType.fromName(o.getString("zoneType")),
                maxCount = o.getInt("maxCount"),
                maxTotalNrPassengers = o.getInt("maxTotalNrPassengers"),
                name = o.readString("name"),
                desc = o.readString("desc"),
                ticketMachineInfo = o.readString("ticketMachineInfo"),
                icon = o.readString("icon"),

                minNrOfZones = o.getInt("minNrOfZones"),
                maxNrOfZones = o.getInt("maxNrOfZones"),
                childFreeWeekend = o.getBoolean("childFreeWeekend"),
                fromToPicker = o.getBoolean("fromToPicker"),
                zonePicker = o.getBoolean("zonePicker"),
                zoneStepper = o.getBoolean("zoneStepper"),
                seatSelection = o.getJSONArray("modules").let {
                    // Each element of the modules array must be an int; for example [2, 3] gives a
                    // SeatSelection of [2, 3].
                    val nSeats = List(it.length()) { i -> it.getInt(i) }
                    SeatSelection(nSeats)
                },
                transportSubmode = o.readList("transportSubmode"),
                filterDestinations = o.readBooleanOrNull("filterDestinations") ?: false,

                ownerId = o.getInt("ownerId"),
                start = dates?.readStringOrNull("from")
                    ?.let { DateTimeUtils.fromEpochMillis(DateStrings.toEpochMillis(it)) },
                end = dates?.readStringOrNull("to")
                    ?.let { DateTimeUtils.fromEpochMillis(DateStrings.toEpochMillis(it)) },


                url = o.readStringOrNull("url")
            )
        } else if (kind == 1) {
            return DataRegistry.fromJson(it as JSONObject)
        } else if (kind == 2) {
            val c = (it as Cursor)
            return ProductOwnerDef(c)
        }

        // Every kind other than 0, 1 and 2 reaches this point, so negative and large kinds are
        // also read as a Cursor.
        val c = it as Cursor
        return if (kind == 3) {
            val pId = c.getInt(c.getColumnIndex("product_id"))
            val profileTextId = c.getInt(c.getColumnIndex("profile_text_id"))
            val includeForDiscount = intToBoolean(c.getInt(c.getColumnIndex("include_for_discount")))
            // The stored numbers are taken as seconds: 1700000000 becomes 1700000000000 ms.
            // Widening to Long before the multiply keeps the product from overflowing Int. A null
            // column leaves that bound null.
            val from = c.getNumberOrNull("valid_from_date")?.let { DateTimeUtils.fromEpochMillis(it.toInt().toLong()*1000) }
            val to = c.getNumberOrNull("valid_to_date")?.let { DateTimeUtils.fromEpochMillis(it.toInt().toLong()*1000) }
            // The product id is used both as the ConsentChoice key and as the first field of the
            // Validity.
            ConsentChoice(pId, Validity(pId, profileTextId, includeForDiscount, from, to))
        } else
            ProductOwnerDef(c).let { ConsentChoice(it.ownerId, it) }
    }
}
