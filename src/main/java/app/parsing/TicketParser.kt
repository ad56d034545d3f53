package app.parsing

import app.model.EncodedTicket
import org.json.JSONObject

/**
 * A ticket as the backend sends it ({ticketRef, ticket: {productTemplateId, ...}, data, qrCode,
 * animation}) as the stored encoded ticket, its payload parsed.
 */
object TicketParser {
    @JvmStatic
    fun parse(json: JSONObject): EncodedTicket {
        val templateId = json.optJSONObject("ticket")?.optInt("productTemplateId") ?: 0
        val encoded = EncodedTicket(0, templateId, json.getString("data"), json.getString("qrCode"), json.getString("animation"))
        encoded.parseTicket()
        // The stored rows of a ticket share the row key its payload names.
        encoded.primaryKey = encoded.ticket.primaryKey
        return encoded
    }
}
