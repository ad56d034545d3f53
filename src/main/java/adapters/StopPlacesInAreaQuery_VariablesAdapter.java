/*
 * Serializes the area query's bounding box as four required doubles, minLat, minLon, maxLat and
 * maxLon, in that fixed order. No variable is optional, so each key is always written. The adapter
 * holds no state, so the shared INSTANCE can be reused.
 */
package adapters;

import app.graphql.adapters.PlaceFilterAdapter;
import app.graphql.adapters.ServiceFilterAdapter;
import app.graphql.adapters.TripModesAdapter;
import app.graphql.transit.StopPlacesInAreaQuery;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.Optional;
import com.apollographql.apollo3.api.PresentAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.io.IOException;

/**
 * Writes the variables of StopPlacesInAreaQuery, in the form Apollo generates: required variables always,
 * optional ones only when they are Present.
 */
public final class StopPlacesInAreaQuery_VariablesAdapter {
    public static final StopPlacesInAreaQuery_VariablesAdapter INSTANCE = new StopPlacesInAreaQuery_VariablesAdapter();

    /**
     * Expects an open JSON object on the writer; the caller begins and ends it, and this method
     * only fills in the name/value pairs.
     */
    public void serializeVariables(JsonWriter writer, CustomScalarAdapters customScalarAdapters, StopPlacesInAreaQuery value) throws IOException {
        writer.name("minLat");
        Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.minLat);
        writer.name("minLon");
        Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.minLon);
        writer.name("maxLat");
        Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.maxLat);
        writer.name("maxLon");
        Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.maxLon);
    }
}
