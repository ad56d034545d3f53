/*
 * Serializes the nearest-stop query's variables: latitude and longitude always, and maximumResults
 * only when the caller set it. The position is two required doubles. The result cap is an Optional
 * that is written only in its Present state.
 */
package adapters;

import app.graphql.adapters.PlaceFilterAdapter;
import app.graphql.adapters.ServiceFilterAdapter;
import app.graphql.adapters.TripModesAdapter;
import app.graphql.transit.NearestStopPlacesQuery;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.Optional;
import com.apollographql.apollo3.api.PresentAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.io.IOException;

/**
 * Writes the variables of NearestStopPlacesQuery, in the form Apollo generates: required variables always,
 * optional ones only when they are Present.
 */
public final class NearestStopPlacesQuery_VariablesAdapter {
    public static final NearestStopPlacesQuery_VariablesAdapter INSTANCE = new NearestStopPlacesQuery_VariablesAdapter();

    public void serializeVariables(JsonWriter writer, CustomScalarAdapters customScalarAdapters, NearestStopPlacesQuery value) throws IOException {
        writer.name("latitude");
        Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude);
        writer.name("longitude");
        Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude);
        // An Absent maximumResults leaves the key out entirely. Present(null) still writes the key
        // with a JSON null, because the inner adapter is the nullable one.
        if (value.maximumResults instanceof Optional.Present) {
            writer.name("maximumResults");
            // PresentAdapter unwraps the Present value before handing it to the int adapter.
            new PresentAdapter(Adapters.NullableIntAdapter).toJson(writer, customScalarAdapters, (Optional.Present) value.maximumResults);
        }
    }
}
