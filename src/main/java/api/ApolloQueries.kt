/*
 * The JvmName lets Java call these top-level readers as static ApolloQueries methods; each one
 * forwards to the matching app.json reader on the object.
 */
@file:JvmName("ApolloQueries")

package api

import app.json.readBooleanOrNull
import app.json.readJSONObject
import app.json.readString
import org.json.JSONObject

/*
 * The JSON reads journey.model.ZoneInfo calls as api.ApolloQueries.x(json, key): null for
 * a key that is missing or JSON null (the app.json readers).
 */

fun stringOrNull(json: JSONObject, key: String): String? = json.readString(key)

fun jsonObjectOrNull(json: JSONObject, key: String): JSONObject? = json.readJSONObject(key)

fun booleanOrNull(json: JSONObject, key: String): Boolean? = json.readBooleanOrNull(key)
