/*
 * A mapping function, applied once per list entry, that builds either a TicketZone or a TicketStop
 * from one JSON object. The choice comes from hasZoneNumbers, fixed at construction, and is not
 * read from each entry.
 */
package app.functions;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.EncodedTicket;
import app.model.TicketStop;
import app.model.TicketZone;
import kotlin.jvm.functions.Function1;

/**
 * Maps one entry of a ticket payload's "s10" list (kind 2): with zone numbers ("zn") a zone
 * {"zi", "zn", "oi"}, else a stop {"si", "zi", "sn", "oi"}, as TicketZone/TicketStop.toJson write them.
 */
public final class JsonArrayFilter implements Function1<JSONObject, Object> {
    public final int kind;
    public final Object owner;
    public final boolean hasZoneNumbers;

    public JsonArrayFilter(int kind, Object owner, boolean hasZoneNumbers) {
        this.kind = kind;
        this.owner = owner;
        this.hasZoneNumbers = hasZoneNumbers;
    }

    @Override
    public Object invoke(JSONObject item) {
        try {
            // A missing "oi" gives order 0, and the same value fills both order arguments of
            // either model.
            int order = item.optInt("oi", 0);
            if (hasZoneNumbers) {
                // "zi" and "zn" are required here, while a missing "pk" becomes 0.
                return new TicketZone(item.optLong("pk", 0), item.getString("zi"), order, order, item.getString("zn"));
            }
            // "si" and "sn" are required, but a missing "zi" becomes an empty string.
            return new TicketStop(item.optLong("pk", 0), order, order, item.getString("si"), item.optString("zi", ""), item.getString("sn"));
        } catch (JSONException e) {
            // Function1.invoke cannot throw the checked JSONException, so a missing required key
            // surfaces as an unchecked IllegalStateException.
            throw new IllegalStateException(e);
        }
    }
}
