/*
 * Reads the "pi" and "c" integers of a JSON object as a pair; getInt throws if either key is
 * missing.
 */
package app.specs

import org.json.JSONObject

object PiCountParser : (JSONObject) -> Pair<Int, Int> {
    override fun invoke(obj: JSONObject): Pair<Int, Int> {
        return Pair(obj.getInt("pi"), obj.getInt("c"))
    }
}
