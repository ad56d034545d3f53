/*
 * Serializes the bounding box of the bike rental station query into the request's variables JSON
 * as four name/value pairs in a fixed order. Every variable is required, so each is written
 * unconditionally through the plain double adapter. The adapter keeps no state, so the one shared
 * INSTANCE serves all calls.
 */
package adapters;

import app.graphql.adapters.PlaceFilterAdapter;
import app.graphql.adapters.ServiceFilterAdapter;
import app.graphql.adapters.TripModesAdapter;
import app.graphql.transit.BikeRentalStationsByBboxQuery;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.Optional;
import com.apollographql.apollo3.api.PresentAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.io.IOException;

/**
 * Writes the variables of BikeRentalStationsByBboxQuery, in the form Apollo generates: required variables always,
 * optional ones only when they are Present.
 */
public final class BikeRentalStationsByBboxQuery_VariablesAdapter {
    public static final BikeRentalStationsByBboxQuery_VariablesAdapter INSTANCE = new BikeRentalStationsByBboxQuery_VariablesAdapter();

    /**
     * Writes into an object the caller has already opened: name() needs an open JSON object, and
     * beginning and ending it are left to the caller.
     */
    public void serializeVariables(JsonWriter writer, CustomScalarAdapters customScalarAdapters, BikeRentalStationsByBboxQuery value) throws IOException {
        writer.name("minimumLatitude");
        Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.minimumLatitude);
        writer.name("minimumLongitude");
        Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.minimumLongitude);
        writer.name("maximumLatitude");
        Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.maximumLatitude);
        writer.name("maximumLongitude");
        Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.maximumLongitude);
    }
}
