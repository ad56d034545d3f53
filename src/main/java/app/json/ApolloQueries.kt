@file:JvmName("ApolloQueries")

package app.json

import org.json.JSONArray
import org.json.JSONObject

/*
 * The JSON helpers Java callers reach as ApolloQueries.x(json, key): the "opt…OrNull" forms give null
 * for a key that is missing or JSON null.
 */

fun JSONObject.optStringOrNull(key: String): String? = readString(key)

fun JSONObject.optIntOrNull(key: String): Int? = readOptionalInt(key)

fun JSONObject.optJsonArray(key: String): JSONArray? = readJSONArray(key)

fun <T> JSONArray.mapJsonArray(mapper: (JSONObject) -> T): ArrayList<T> = mapObjects(mapper).toCollection(ArrayList())
