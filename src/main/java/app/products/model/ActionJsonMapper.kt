package app.products.model

import kotlin.jvm.functions.Function1 as Callback
import consent.ConsentChoice
import org.json.JSONObject

/** Maps a JSON object to a ConsentChoice. */
object ActionJsonMapper : Callback<JSONObject, ConsentChoice> {

  /**
   * Both keys are required; a missing actionId or description makes the JSON getters throw.
   */
  override fun invoke(json: JSONObject) = ConsentChoice(
    json.getInt("actionId"),
    json.getString("description"),
  )
}
