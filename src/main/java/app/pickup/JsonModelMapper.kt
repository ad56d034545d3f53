/*
 * Converts one JSONObject into a model object or an id string, with the constructor's type code
 * choosing the conversion. The companion holds one shared instance for each code from 0 to 5.
 * Because the class is a function type, these instances can be passed wherever a
 * JSONObject-to-value function is expected.
 */
package app.pickup

import app.model.PickupCodeProfile
import app.model.PickupStop
import app.model.PickupZone
import app.model.TicketProfile
import org.json.JSONObject

/**
 * Maps a JSON object to a model object or an id string; [type] selects the mapping.
 */
class JsonModelMapper(
        val type: Int
) : (JSONObject) -> Any {

    companion object {
        @JvmField
        val TRAVELLER_MAPPER = JsonModelMapper(0)
        @JvmField
        val STOP_ID_EXTRACTOR = JsonModelMapper(1)
        @JvmField
        val ZONE_ID_EXTRACTOR = JsonModelMapper(2)
        @JvmField
        val PRODUCT_SELECTION_MAPPER = JsonModelMapper(3)
        @JvmField
        val STOP_MAPPER = JsonModelMapper(4)
        @JvmField
        val ZONE_MAPPER = JsonModelMapper(5)
    }

    /**
     * getInt and getString throw JSONException when a key is missing or cannot be converted. Any
     * type code outside 0–4 reaches the else branch, so a mapper built with 9 behaves like
     * ZONE_MAPPER.
     */
    override fun invoke(json: JSONObject): Any {
        return when (type) {
            // The first two constructor arguments are fixed at 0; only the last three come from
            // the JSON.
            0 -> TicketProfile(
                0,
                0,
                json.getInt("profileId"),
                json.getInt("nrOfPassengers"),
                json.getInt("productId")
            )
            1 -> json.getString("stopId")

            2 -> json.getString("zoneId")

            // This branch reads the same three keys as type 0 but builds a PickupCodeProfile.
            3 -> PickupCodeProfile(
                0,
                0,
                json.getInt("profileId"),
                json.getInt("nrOfPassengers"),
                json.getInt("productId")
            )

            // The first argument is a Long 0L, unlike the Int zeros in the profile branches.
            4 -> PickupStop(
                0L,
                0,
                json.getInt("ownerId"),
                json.getString("stopId"),
                json.getString("zoneId"),
                json.getString("stopName")
            )
            else -> {
                val ownerId = json.getInt("ownerId")
                PickupZone(
                    0L,
                    json.getString("zoneId"),
                    0,
                    ownerId,
                    json.getString("zoneName")
                )
            }
        }
    }

}
