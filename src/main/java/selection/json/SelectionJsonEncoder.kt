package selection.json

import org.json.JSONObject

/**
 * Encodes selection items into a JSON string.
 */
object SelectionJsonEncoder : (SelectionItem) -> String {
    override fun invoke(item: SelectionItem): String =
        JSONObject().apply {
            put("id", item.id)
            // A null selection is written as an explicit JSON null so the "selected" key is always
            // present.
            put("selected", item.selected ?: JSONObject.NULL)
        }.toString()
}
