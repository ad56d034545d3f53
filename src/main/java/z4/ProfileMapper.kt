/*
 * Maps a profile JSON object to a ProfileDef built from its "id", the constructor's owner id, and
 * its texts keyed by integer template id.
 */
package z4

import app.products.model.ProfileDef
import org.json.JSONObject

/**
 * One passenger profile of a v2/profiles owner entry, {"id", "texts": {productTemplateId: text}}, as
 * a ProfileDef of [productOwnerId] (app.trip.JsonMapper builds it with mode 2, the only one used).
 */
class ProfileMapper(private val productOwnerId: Int, private val mode: Int) : (JSONObject) -> ProfileDef {
    override fun invoke(json: JSONObject): ProfileDef {
        val texts = LinkedHashMap<Int, String>()
        // A missing "texts" object gives an empty map; a key that is not an integer makes toInt
        // throw.
        json.optJSONObject("texts")?.let { byTemplate -> byTemplate.keys().forEach { texts[it.toInt()] = byTemplate.getString(it) } }
        return ProfileDef(json.getInt("id"), productOwnerId, texts)
    }
}
