/*
 * getString throws JSONException when "ticketRef" is missing, so there is no default value.
 */
package app.login

import org.json.JSONObject

/** Readers of the backend's ticket lists: a ticket's reference ({"ticketRef": ...}). */
object TicketSelectors {
    @JvmField
    val ticketRefSelector: (JSONObject) -> String = { it.getString("ticketRef") }
}
