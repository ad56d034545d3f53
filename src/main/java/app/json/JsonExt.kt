/*
 * Extension functions over org.json that send missing and JSON-null keys through one private
 * lookup. They then convert with safe casts, so a value of the wrong type also gives null. The
 * array helpers build lists by index and throw on an element of the wrong type.
 */
package app.json

import org.json.JSONArray
import org.json.JSONObject
import java.time.Instant

/*
 * Reading helpers for org.json answers of the backend. The "read…" forms give null for a key that
 * is missing or JSON null, unless they say otherwise.
 */

private fun JSONObject.value(key: String): Any? = if (isNull(key)) null else opt(key)

/**
 * Any non-null value is turned into text, so the number 5 gives "5" and an object gives its JSON
 * text.
 */
fun JSONObject.readString(key: String): String? = value(key)?.toString()

fun JSONObject.readStringOrNull(key: String): String? = readString(key)

/**
 * as? turns a key that holds a string or a number into null instead of throwing.
 */
fun JSONObject.readJSONObject(key: String): JSONObject? = value(key) as? JSONObject

fun JSONObject.readObjectOrNull(key: String): JSONObject? = readJSONObject(key)

fun JSONObject.readJSONArray(key: String): JSONArray? = value(key) as? JSONArray

/** The number under [key]; throws when it is missing, as getLong does. */
fun JSONObject.readLong(key: String): Long = getLong(key)

/**
 * Numeric strings are accepted: "42" gives a Long, "4.2" a Double and "4x" null.
 */
fun JSONObject.readNumber(key: String): Number? = when (val v = value(key)) {
    is Number -> v
    is String -> v.toLongOrNull() ?: v.toDoubleOrNull()
    else -> null
}

/** A point in time in epoch milliseconds: a number, or an ISO-8601 instant text. */
fun JSONObject.readDate(key: String): Long = when (val v = get(key)) {
    is Number -> v.toLong()
    else -> Instant.parse(v.toString()).toEpochMilli()
}

/**
 * Only the exact texts "true" and "false" convert; "TRUE", "1" and numbers all give null.
 */
fun JSONObject.readBooleanOrNull(key: String): Boolean? = when (val v = value(key)) {
    is Boolean -> v
    is String -> v.toBooleanStrictOrNull()
    else -> null
}

/**
 * A Double is truncated toward zero, e.g. 4.9 gives 4, and a Long outside the Int range wraps.
 */
fun JSONObject.readOptionalInt(key: String): Int? = readNumber(key)?.toInt()

/** The texts of the array under [key], null when there is none. */
fun JSONObject.readList(key: String): List<String>? = readJSONArray(key)?.toStringList()

/** The text under [key], null when missing, JSON null or blank. */
fun JSONObject.optText(key: String): String? = readString(key)?.takeIf { it.isNotBlank() }

/** The texts of the array under [key], empty when there is none. */
fun JSONObject.optStringList(key: String): List<String> = readList(key) ?: emptyList()

/**
 * Each element is read with getString, and an element it cannot convert makes the whole call throw
 * JSONException.
 */
fun JSONArray.toStringList(): List<String> = List(length()) { getString(it) }

/**
 * getInt accepts numeric strings and truncates doubles; any other element throws.
 */
fun JSONArray.readIntList(): List<Int> = List(length()) { getInt(it) }

/** Each element (a JSON object) mapped by [mapper], in order. */
fun <T> JSONArray.mapObjects(mapper: (JSONObject) -> T): List<T> = List(length()) { mapper(getJSONObject(it)) }

fun <T> JSONArray.mapJsonObjects(mapper: (JSONObject) -> T): List<T> = mapObjects(mapper)

/** The same as [JSONArray.mapJsonObjects], in the form taking the array first. */
@JvmName("mapJsonObjectsOf")
fun <T> mapJsonObjects(array: JSONArray, mapper: (JSONObject) -> T): List<T> = array.mapJsonObjects(mapper)
