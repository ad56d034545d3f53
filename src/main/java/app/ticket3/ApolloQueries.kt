/*
 * Null-tolerant readers for org.json answers. They turn missing or JSON-null values into Kotlin
 * nulls and walk arrays in order.
 */
package app.ticket3

import org.json.JSONArray
import org.json.JSONObject

/**
 * org.json helpers of the hand-read journey-planner answers (StopPlacesParseLambda): optional
 * values come back as null when the key is missing or JSON null.
 */
object ApolloQueries {
    /** The objects of [array], in order. */
    @JvmStatic
    fun objectIterator(array: JSONArray): Iterator<JSONObject> =
        (0 until array.length()).asSequence().map { array.getJSONObject(it) }.iterator()

    /**
     * optString coerces a present non-string value, so a number 5 reads as "5" and not as null.
     */
    @JvmStatic
    fun optStringOrNull(json: JSONObject, key: String): String? = if (json.isNull(key)) null else json.optString(key)

    /**
     * optBoolean also accepts the strings "true" and "false"; any other present value reads as
     * false.
     */
    @JvmStatic
    fun optBooleanOrNull(json: JSONObject, key: String): Boolean? = if (json.isNull(key)) null else json.optBoolean(key)

    /** The number under [key]; null when it is missing, JSON null or not a number. */
    @JvmStatic
    fun optNumberOrNull(json: JSONObject, key: String): Number? = if (json.isNull(key)) null else json.opt(key) as? Number

    /** Every element of [array] through [mapper], in order. */
    @JvmStatic
    fun mapArray(array: JSONArray, mapper: (Any) -> Any?): List<Any?> = (0 until array.length()).map { mapper(array.get(it)) }
}
