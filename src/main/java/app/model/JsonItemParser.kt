/*
 * Turns a JSONObject into a model row through the wrapped function, so a parser can be passed
 * anywhere a (JSONObject) -> T is expected. The companion keeps one shared parser per row type
 * behind a getter, and each parser reads named fields and leaves the row keys at zero. The
 * org.json getInt and getString calls throw JSONException on a missing or mistyped field, so a bad
 * item fails instead of getting defaults.
 */
package app.model

import app.json.readDate
import org.json.JSONObject

/**
 * @param T User defined class type to parse JSON to.
 */
class JsonItemParser<T>(
    private val parseFun: (JSONObject) -> T
) : (JSONObject) -> T {
    override fun invoke(json: JSONObject): T = parseFun(json)

    companion object {
        // Dates are read in milliseconds and stored in seconds; for example 1,700,000,000,000
        // becomes 1,700,000,000. The row keys start at 0 (the consumption is not stored yet).
        private val CONSUMPTION_PARSER: JsonItemParser<CarnetConsumption> =
            JsonItemParser { consumption ->
                CarnetConsumption(
                    0,
                    0,
                    consumption.readDate("startDate") / 1000,
                    consumption.readDate("expirationDate") / 1000
                )
            }
        val consumptionParser: JsonItemParser<CarnetConsumption>
            get() = CONSUMPTION_PARSER
        // Shared read of the passenger count, used by the profile parser.
        private val JSONObject.nrOfPassengers get() = getInt("nrOfPassengers")
        private val PROFILE_PARSER: JsonItemParser<TicketProfile> = JsonItemParser {
            TicketProfile(0, 0, it.getInt("profileId"), it.nrOfPassengers, it.getInt("productId"))
        }
        val profileParser: JsonItemParser<TicketProfile>
            get() = PROFILE_PARSER
        private val STOP_PARSER = JsonItemParser {
            TicketStop(0L, 0, it.getInt("ownerId"), it.getString("stopId"), it.getString("zoneId"), it.getString("stopName"))
        }
        val stopParser: JsonItemParser<TicketStop>
            get() = STOP_PARSER
        private val ZONE_PARSER = JsonItemParser {
                // Only the owner id, the zone id and the name come from JSON; the zone index is
                // set to 0.
                val ownerId = it.getInt("ownerId")
                TicketZone(0L, it.getString("zoneId"), 0, ownerId, it.getString("zoneName"))
            }
        val zoneParser: JsonItemParser<TicketZone>
            get() = ZONE_PARSER
    }
}
