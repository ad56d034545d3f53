package journey.model;

import api.ApolloQueries;

import app.model.Zone;

import app.transit.DataRegistry;
import app.transit.StopTransitItem;

import org.json.JSONException;
import org.json.JSONObject;

public final class ZoneInfo {
    public final boolean adjacentZones;
    public final String via;
    public final String prefix;
    public final Zone zoneVia;
    public final StopTransitItem zoneTo;
    public final StopTransitItem zoneFrom;
    public final int zoneCount;

    /**
     * Only "nrOfZones" is required: getInt throws JSONException when it is missing or not a
     * number, while every other key is optional.
     */
    public ZoneInfo(JSONObject json) throws JSONException {
        this.zoneCount = json.getInt("nrOfZones");
        this.via = ApolloQueries.stringOrNull(json, "via");
        this.prefix = ApolloQueries.stringOrNull(json, "prefix");
        JSONObject zoneFromJson = ApolloQueries.jsonObjectOrNull(json, "zoneFrom");
        // One local is reused for all three zones, so each branch must assign it, or a zone could
        // carry over from the previous key.
        Zone zone;
        if (null != zoneFromJson) {
            zone = DataRegistry.fromJson(zoneFromJson);
        } else {
            zone = null;
        }
        this.zoneFrom = zone;
        JSONObject zoneToJson = ApolloQueries.jsonObjectOrNull(json, "zoneTo");
        if (zoneToJson != null) {
            zone = DataRegistry.fromJson(zoneToJson);
        } else {
            zone = null;
        }
        this.zoneTo = zone;
        JSONObject zoneViaJson = ApolloQueries.jsonObjectOrNull(json, "zoneVia");
        if (zoneViaJson != null) {
            zone = DataRegistry.fromJson(zoneViaJson);
        } else {
            zone = null;
        }
        this.zoneVia = zone;
        // A missing or null "adjacentZones" is read as false rather than kept as null.
        Boolean adjacentZonesJson = ApolloQueries.booleanOrNull(json, "adjacentZones");
        boolean value = false;
        if (adjacentZonesJson != null) {
            value = adjacentZonesJson.booleanValue();
        }
        this.adjacentZones = value;
    }
}
