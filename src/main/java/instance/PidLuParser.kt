/*
 * Turns a JSON object into a pair of its "pid" string and "lu" long.
 */
package instance

import org.json.JSONObject

object PidLuParser : (JSONObject) -> Pair<String, Long> {
    override fun invoke(jsonObject: JSONObject): Pair<String, Long> =
        Pair(jsonObject.getString("pid"), jsonObject.getLong("lu"))
}
