/*
 * Extensions for reading JSON arrays: one builds an ordered map from the array's objects, the
 * other reads an optional array.
 */
package json

import org.json.JSONArray
import org.json.JSONObject

/** The array's objects turned into key/value pairs by [transform], as a map in array order. */
fun <A, B> JSONArray.mapJsonPairs(transform: (JSONObject) -> Pair<A, B>): Map<A, B> {
    val map = LinkedHashMap<A, B>()
    for (i in 0 until length()) {
        val (key, value) = transform(getJSONObject(i))
        // A repeated key keeps its first position in the LinkedHashMap but takes the later value.
        map[key] = value
    }
    return map
}

/** The array under [key], or null when it is missing or not an array. */
fun JSONObject.optJSONArrayOrNull(key: String): JSONArray? = optJSONArray(key)
