/*
 * Parses one pickup-code JSON object into plain fields in its constructor. Required keys are read
 * with the throwing JSONObject getters, so a missing productTemplateId, passengers, adjacentZones,
 * nrOfZones, validAllZones or zoneType raises JSONException. ownerName, actionId, startDate, zones
 * and stops are read through optional helpers and can end up null. The JsonModelMapper functions
 * convert the entries of each list.
 */
package app.pickup;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.DateStrings;
import kotlin.jvm.internal.Intrinsics;
import app.ticket.ZoneType;
import app.json.ApolloQueries;
import app.transit.EnumCompanion;

public final class PickupCodeJson {
    public final String ownerName;
    public final int productTemplateId;
    public final Integer actionId;
    public final ArrayList passengers;
    public final boolean adjacentZones;
    public final int numberOfZones;
    public final boolean validAllZones;
    public final Long startDate;
    public final ZoneType zoneType;
    public final ArrayList zones;
    public final ArrayList stops;

    public PickupCodeJson(JSONObject jSONObject) throws JSONException {
        this.ownerName = ApolloQueries.optStringOrNull(jSONObject, "ownerName");
        this.productTemplateId = jSONObject.getInt("productTemplateId");
        this.actionId = ApolloQueries.optIntOrNull(jSONObject, "actionId");
        JSONArray jSONArray = jSONObject.getJSONArray("passengers");
        Intrinsics.checkNotNullExpressionValue(jSONArray, "getJSONArray(...)");
        // Each passenger entry is converted by TRAVELLER_MAPPER; an empty array gives an empty
        // list.
        this.passengers = ApolloQueries.mapJsonArray(jSONArray, JsonModelMapper.TRAVELLER_MAPPER);
        this.adjacentZones = jSONObject.getBoolean("adjacentZones");
        // The JSON key is nrOfZones, not the field's name.
        this.numberOfZones = jSONObject.getInt("nrOfZones");
        this.validAllZones = jSONObject.getBoolean("validAllZones");
        String startDateText = ApolloQueries.optStringOrNull(jSONObject, "startDate");
        // The text is parsed only when present, so a missing startDate stays null instead of
        // becoming 0.
        this.startDate = startDateText != null ? Long.valueOf(DateStrings.parseToMillis(startDateText)) : null;
        EnumCompanion enumCompanion = ZoneType.Companion;
        String string = jSONObject.getString("zoneType");
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        enumCompanion.getClass();
        this.zoneType = EnumCompanion.fromValue(string);
        JSONArray zonesArray = ApolloQueries.optJsonArray(jSONObject, "zones");
        // zones and stops stay null, not empty, when their key is absent, so readers have to tell
        // "no list" from "empty list".
        this.zones = zonesArray != null ? ApolloQueries.mapJsonArray(zonesArray, JsonModelMapper.ZONE_ID_EXTRACTOR) : null;
        JSONArray stopsArray = ApolloQueries.optJsonArray(jSONObject, "stops");
        this.stops = stopsArray != null ? ApolloQueries.mapJsonArray(stopsArray, JsonModelMapper.STOP_ID_EXTRACTOR) : null;
    }
}
