/*
 * Holds two JSON converters: SECTION_MAPPER passes a section's rows array through mapJsonArray
 * with a JsonLinkParser built from the section's name, and RATIO_MAPPER reads integers z and m
 * into a Pair.
 */
package app.ticket2

import app.json.mapJsonArray
import app.ui.compose.JsonLinkParser
import org.json.JSONObject

fun interface JsonMapper : (JSONObject) -> Any {
    companion object {
        @JvmField
        val SECTION_MAPPER: JsonMapper = JsonMapper { section ->
            val name = section.getString("name")
            val rows = section.getJSONArray("rows")
            return@JsonMapper rows.mapJsonArray(JsonLinkParser(name, 1))
        }
        @JvmField
        val RATIO_MAPPER: JsonMapper = JsonMapper {
            val z = it.getInt("z")
            val m = it.getInt("m")
            return@JsonMapper Pair(z, m)
        }
    }
}
