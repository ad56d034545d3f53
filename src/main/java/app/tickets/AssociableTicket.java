package app.tickets;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;
import kc.c_2;
import sb.p_2;
import u5.i0_2;

public final class AssociableTicket {

    public final long ticketId;
    public final ArrayList zoneIds;
    public final int zoneCount;
    public final int productId;

    /**
     * Throws JSONException when ticketId, productId, zonesNotIncluded, or a zoneId in any entry is
     * missing.
     */
    public AssociableTicket(JSONObject associableTicketJsonObject) throws JSONException {
        Intrinsics.checkNotNullParameter(associableTicketJsonObject, "associableTicketJsonObject");
        this.ticketId = associableTicketJsonObject.getLong("ticketId");
        JSONArray jsonZonesNotIncluded = associableTicketJsonObject.getJSONArray("zonesNotIncluded");
        Intrinsics.checkNotNullExpressionValue(jsonZonesNotIncluded, "getJSONArray(...)");

        // Indices run from 0 to length - 1; an empty array gives no zone ids and a zoneCount of 0.
        kc.b_2 indexRange = i0_2.T0(0, jsonZonesNotIncluded.length());
        ArrayList arrayList = new ArrayList(p_2.V0(indexRange));
        c_2 iterator = indexRange.iterator();

        while (iterator.f) {
            JSONObject zoneObject = jsonZonesNotIncluded.getJSONObject(iterator.b());
            Intrinsics.checkNotNullExpressionValue(zoneObject, "getJSONObject(...)");
            arrayList.add(zoneObject.getString("zoneId"));
        }


        this.zoneIds = arrayList;
        this.zoneCount = arrayList.size();
        this.productId = associableTicketJsonObject.getInt("productId");
    }
}
