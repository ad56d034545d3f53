/*
 * Parses one associable ticket from a JSON object into its id, its product id and the zone ids it
 * does not include. A missing or mistyped key makes the constructor throw JSONException, so no
 * partly built ticket is returned.
 */
package app.tickets;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.ranges.RangesKt;

public final class AssociableTicket {

    public final long ticketId;
    public final ArrayList<String> zoneIds;
    public final int zoneCount;
    public final int productId;

    public AssociableTicket(JSONObject associableTicketJsonObject) throws JSONException {
        Intrinsics.checkNotNullParameter(associableTicketJsonObject, "associableTicketJsonObject");
        this.ticketId = associableTicketJsonObject.getLong("ticketId");
        JSONArray jsonZonesNotIncluded = associableTicketJsonObject.getJSONArray("zonesNotIncluded");
        Intrinsics.checkNotNullExpressionValue(jsonZonesNotIncluded, "getJSONArray(...)");

        // Indexes run from 0 to length minus 1; for [{"zoneId":"A"},{"zoneId":"B"}] zoneIds
        // becomes [A, B] and zoneCount 2, while an empty array gives an empty list and 0.
        kotlin.ranges.IntRange indexRange = RangesKt.until(0, jsonZonesNotIncluded.length());
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(indexRange, 10));
        IntIterator iterator = indexRange.iterator();

        while (iterator.hasNext()) {
            JSONObject zoneObject = jsonZonesNotIncluded.getJSONObject(iterator.nextInt());
            Intrinsics.checkNotNullExpressionValue(zoneObject, "getJSONObject(...)");
            arrayList.add(zoneObject.getString("zoneId"));
        }


        this.zoneIds = arrayList;
        this.zoneCount = arrayList.size();
        this.productId = associableTicketJsonObject.getInt("productId");
    }
}
