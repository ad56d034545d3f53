/*
 * Turns a raw response into a model object, choosing the branch by the kind number fixed at
 * construction. The companion object keeps one shared instance per kind, so callers pass those
 * constants instead of bare numbers. Most kinds cast the input to a String of JSON, while kinds 0,
 * 6, 8, 10 and 16 cast it to an already parsed JSONObject; the wrong input type throws
 * ClassCastException. extractKey and parseList switch on the same kind, and parseList hands
 * mapObjects the ZONE_ID_PARSER or STOP_ID_PARSER instance, so list kinds reuse the single-key
 * kinds.
 */
package app.remote

import consent.Consent
import consent.DataAndConsents
import app.json.mapObjects
import app.json.optStringList
import app.json.optText
import app.json.readJSONArray
import app.json.readJSONObject
import app.json.readLong
import app.json.readNumber
import app.json.readString
import app.json.toStringList
import app.pickup.JsonModelMapper
import app.pickup.PickupCodeJson
import app.pickup.PickupStatus
import app.phone.PhoneNumber
import app.ticket2.AvailableActionsForTripResponse
import app.ticket2.StringPair
import app.ticket.OrderType
import app.ticket.ZoneType
import app.tickets.AssociableTicket
import app.util.AppGlobals
import org.json.JSONArray
import org.json.JSONObject

class ResponseParser(private val kind: Int) : (Any) -> Any? {
    override fun invoke(response: Any): Any? {
        return when (kind) {
            0 -> AssociableTicket(response as JSONObject)
            // consume does nothing and returns Unit, so these kinds yield Unit and discard the
            // body, but a non-String input still fails the cast.
            1, 2, 3, 4, 11, 12, 17 -> consume(response as String)
            5 -> {
                val jsonObject = JSONObject(response as String)
                val phoneJson = jsonObject.readJSONObject("phoneNumber")
                // A phone number is built only when both countryCode and phoneNumber are present,
                // by plain concatenation: "+47" and "1234" give "+471234". If either is missing,
                // the result holds a null number.
                val phoneNumber = if (phoneJson != null) {
                    val countryCode = phoneJson.readString("countryCode")
                    if (countryCode == null) null else {
                        val number = phoneJson.readString("phoneNumber")
                        if (number == null) null else PhoneNumber(countryCode + number)
                    }
                } else null
                val consents = ArrayList<Consent>()
                // Unlike phoneNumber, the consents array is required, and getJSONArray throws when
                // it is absent.
                val consentsArr = jsonObject.getJSONArray("consents")
                val len = consentsArr.length()
                for (i in 0..<len) {
                    val consent = consentsArr.getJSONObject(i)
                    val types = consent.getJSONArray("connectedDataType").toStringList()
                    // Only consents whose connectedDataType list contains "PHONE" are kept. Every
                    // kept entry must carry all five fields, or getString or getBoolean throws.
                    if (types.contains("PHONE")) {
                        consents.add(
                            Consent(
                                legalBasisRef = consent.getString("legalBasisRef"),
                                name = consent.getString("name"),
                                desc = consent.getString("desc"),
                                isRequired = consent.getBoolean("required"),
                                isApproved = consent.getBoolean("userApproved")
                            )
                        )
                    }
                }
                DataAndConsents(phoneNumber = phoneNumber, consents = consents)
            }

            6, 8, 10, 16 -> extractKey(response as JSONObject)
            7, 9 -> parseList(response as String)
            13 -> {
                val data = response as String
                AppGlobals.LOGGER.debug(Validity.TAG, "PickupCode data with short base64-data: $data")
                val jsonObject = JSONObject(data)
                val passengers = jsonObject.getJSONArray("passengers").mapObjects(JsonModelMapper.PRODUCT_SELECTION_MAPPER)
                val zones = jsonObject.readJSONArray("zones")?.mapObjects(JsonModelMapper.ZONE_MAPPER) ?: emptyList()
                val stops = jsonObject.readJSONArray("stops")?.mapObjects(JsonModelMapper.STOP_MAPPER) ?: emptyList()
                // Zones win; stops are used only when zones is missing or empty.
                val zonesOrStops = zones.ifEmpty { stops }

                PickupCodeResponse(
                    pickupCode = jsonObject.getString("pickupCode"),
                    pickupCodeStatus = PickupStatus.parse(jsonObject.getString("pickupCodeStatus")),
                    pickupUrl = jsonObject.getString("pickupUrl"),
                    ticketId = jsonObject.getLong("ticketId"),
                    ticketDistributionType = OrderType.parse(jsonObject.getString("ticketDistributionType")),
                    name = jsonObject.getString("name"),
                    productTemplateId = jsonObject.getInt("productTemplateId"),
                    actionId = jsonObject.getInt("actionId"),
                    purchaseDate = (jsonObject.readLong("purchaseDate")) / 1000,
                    cancelledDate = (jsonObject.readNumber("cancelledDate") ?: jsonObject.readNumber("canceledDate"))?.let { it.toLong() / 1000 } ?: 0L,
                    zoneType = ZoneType.parse(jsonObject.getString("zoneType")),
                    adjacentZones = jsonObject.getBoolean("adjacentZones"),
                    nrOfZones = jsonObject.getInt("nrOfZones"),
                    validAllZones = jsonObject.getBoolean("validAllZones"),
                    validArea = jsonObject.optText("validArea"),
                    priceText = jsonObject.optText("priceText"),
                    paymentText = jsonObject.getString("paymentText"),
                    pickupCodeRef = jsonObject.getString("pickupCodeRef"),
                    passengers = passengers,
                    zones = zonesOrStops
                )
            }
            14 -> {
                val json = response as String
                AppGlobals.LOGGER.debug(Validity.TAG, json)
                PickupCodeJson(JSONObject(json))
            }
            15 -> {
                val jsonObject = JSONObject(response as String)
                // Each actionId string is converted with toInt, so a non-numeric entry throws
                // NumberFormatException.
                val actionIds = jsonObject.optStringList("actionId").mapTo(ArrayList()) { it.toInt() }
                AvailableActionsForTripResponse(actionIds, jsonObject.getString("userMessage"))
            }
            else -> {
                val instanceResponse = JSONObject(response as String)
                StringPair(instanceResponse.getString("instanceId"), instanceResponse.getString("instanceName"))
            }
        }
    }

    fun extractKey(json: JSONObject): String? = when (kind) {
        // Kinds 6 and 10 read the same field. getString throws when the key is absent, whereas
        // kind 16 goes through readString.
        6, 10 -> json.getString("zoneId")
        8 -> json.getString("stopId")
        else -> json.readString("situationNumber")
    }

    fun parseList(response: String): List<Any?> = when (kind) {
        // Kind 7 gives a list of zoneId values and kind 9 a list of stopId values, through the
        // kind 6 and kind 8 branches of extractKey.
        7 -> JSONArray(response).mapObjects(ZONE_ID_PARSER)
        else -> JSONArray(response).mapObjects(STOP_ID_PARSER)
    }

    /**
     * The argument is ignored; the method exists so the no-body kinds can share a Unit result.
     */
    fun consume(info: String) {}

    /**
     * The last three fields are aliases of the CONSUMER_TWO and CONSUMER_THREE instances rather
     * than new kinds, so they share the no-op branch.
     */
    companion object {
        @JvmField
        val OBJECT_PARSER: ResponseParser = ResponseParser(0)
        @JvmField
        val CONSUMER_ONE: ResponseParser = ResponseParser(1)
        @JvmField
        val CONSUMER_TWO: ResponseParser = ResponseParser(2)
        @JvmField
        val CONSUMER_THREE: ResponseParser = ResponseParser(3)
        @JvmField
        val CONSUMER_FOUR: ResponseParser = ResponseParser(4)
        @JvmField
        val CONSENT_PARSER: ResponseParser = ResponseParser(5)
        @JvmField
        val ZONE_ID_PARSER: ResponseParser = ResponseParser(6)
        @JvmField
        val ZONE_LIST_PARSER: ResponseParser = ResponseParser(7)
        @JvmField
        val STOP_ID_PARSER: ResponseParser = ResponseParser(8)
        @JvmField
        val STOP_LIST_PARSER: ResponseParser = ResponseParser(9)
        @JvmField
        val ZONE_ID_PARSER_ALT: ResponseParser = ResponseParser(10)
        @JvmField
        val CONSUMER_FIVE: ResponseParser = ResponseParser(11)
        @JvmField
        val CONSUMER_SIX: ResponseParser = ResponseParser(12)
        @JvmField
        val PICKUP_CODE_PARSER: ResponseParser = ResponseParser(13)
        @JvmField
        val PICKUP_CODE_JSON_PARSER: ResponseParser = ResponseParser(14)
        @JvmField
        val ACTION_PARSER: ResponseParser = ResponseParser(15)
        @JvmField
        val SITUATION_PARSER: ResponseParser = ResponseParser(16)
        @JvmField
        val CONSUMER_SEVEN: ResponseParser = ResponseParser(17)
        /**
         * Kind 18 has no case of its own and is served by the else branch of invoke.
         */
        @JvmField
        val INSTANCE_PARSER: ResponseParser = ResponseParser(18)

        /** The password change (PUT v2/instance/password) answers with no body to read. */
        @JvmField
        val PASSWORD_CHANGE_PARSER: ResponseParser = CONSUMER_TWO

        /** Setting a new password (POST v2/instance/password) answers with no body to read either. */
        @JvmField
        val PASSWORD_SET_PARSER: ResponseParser = CONSUMER_TWO

        /** Sending a verification code by SMS (POST v2/profile/verificationCode) answers with no body to read. */
        @JvmField
        val VERIFICATION_CODE_PARSER: ResponseParser = CONSUMER_THREE
    }
}
