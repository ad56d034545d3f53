/*
 * Turns a JSON object into a NotificationOption, with selected read as optional; org.json's
 * getInt, getString and getJSONArray throw JSONException when their keys are missing, and instance
 * is one shared parser.
 */
package app.model.json

import app.json.readIntList
import app.json.readOptionalInt
import kotlin.jvm.internal.Lambda
import org.json.JSONObject

class OptionParser(arity: Int) : Lambda<NotificationOption>(arity), (JSONObject) -> NotificationOption {
    override fun invoke(json: JSONObject): NotificationOption = NotificationOption(
        option = json.getInt("id"),
        text = json.getString("name"),
        selected = json.readOptionalInt("selected"),
        default = json.getInt("default"),
        minuteOptions = json.getJSONArray("minuteOptions").readIntList(),
    )

    companion object {
        @JvmField
        val instance = OptionParser(1)
    }
}
