/*
 * Top-level JSON helpers compiled into one class under the annotated name. Each one either
 * forwards to a JsonExt reader or maps an array into an ArrayList that Java callers can change.
 */
@file:JvmName("ApolloQueries")

package app.json

import org.json.JSONArray
import org.json.JSONObject

/*
 * The JSON helpers Java callers reach as ApolloQueries.x(json, key): the "opt…OrNull" forms give null
 * for a key that is missing or JSON null.
 */

fun JSONObject.optStringOrNull(key: String): String? = readString(key)

/**
 * A numeric string is parsed too, so "12" gives 12 and "1.9" gives 1, because toInt truncates.
 */
fun JSONObject.optIntOrNull(key: String): Int? = readOptionalInt(key)

fun JSONObject.optJsonArray(key: String): JSONArray? = readJSONArray(key)

/**
 * Every element must be a JSON object; getJSONObject throws JSONException for any other element.
 */
fun <T> JSONArray.mapJsonArray(mapper: (JSONObject) -> T): ArrayList<T> = mapObjects(mapper).toCollection(ArrayList())

/** Every element of [array] through [mapper], in order (the importers' row parsers, e.g. RowMapper.typeParser). */
fun parseList(array: JSONArray, mapper: (Any?) -> Any?): ArrayList<Any?> =
    ArrayList<Any?>(array.length()).also { list -> for (i in 0 until array.length()) list.add(mapper(array.get(i))) }

/** Every element of [array] through [mapper], in order (the instance check's status parser). */
fun mapArray(array: JSONArray, mapper: (Any?) -> Any?): List<Any?> = parseList(array, mapper)

/** The string under [key], null when it is missing, JSON null or blank (a payment answer's optional ids and urls). */
fun JSONObject.optNonBlankStringOrNull(key: String): String? = readString(key)?.takeIf { it.isNotBlank() }
