/*
 * Serializes the trip search query's variables into the request JSON. The four required ones,
 * from, to, dateTime and arriveBy, are always written. The other eight are Optional and written
 * only when Present, each through an adapter that matches its type. Place, mode and service
 * filters become nested objects via their input adapters; counts and times use nullable ints, and
 * walking parameters nullable doubles. Keys come out in declaration order, with searchWindow
 * between dateTime and arriveBy.
 */
package adapters;

import app.graphql.adapters.PlaceFilterAdapter;
import app.graphql.adapters.ServiceFilterAdapter;
import app.graphql.adapters.TripModesAdapter;
import app.graphql.transit.TripsQuery;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.Optional;
import com.apollographql.apollo3.api.PresentAdapter;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.io.IOException;

/**
 * Writes the variables of TripsQuery, in the form Apollo generates: required variables always,
 * optional ones only when they are Present.
 */
public final class TripsQuery_VariablesAdapter {
    public static final TripsQuery_VariablesAdapter INSTANCE = new TripsQuery_VariablesAdapter();

    public void serializeVariables(JsonWriter writer, CustomScalarAdapters customScalarAdapters, TripsQuery value) throws IOException {
        writer.name("from");
        // from and to use a non-nullable object adapter, so they must be set; each becomes a
        // nested object written by PlaceFilterAdapter.
        new ObjectAdapter(PlaceFilterAdapter.INSTANCE, false).toJson(writer, customScalarAdapters, value.from);
        writer.name("to");
        new ObjectAdapter(PlaceFilterAdapter.INSTANCE, false).toJson(writer, customScalarAdapters, value.to);
        writer.name("dateTime");
        // AnyAdapter writes dateTime generically, so its JSON shape is whatever the held value
        // serializes to.
        Adapters.AnyAdapter.toJson(writer, customScalarAdapters, value.dateTime);
        if (value.searchWindow instanceof Optional.Present) {
            writer.name("searchWindow");
            new PresentAdapter(Adapters.NullableIntAdapter).toJson(writer, customScalarAdapters, (Optional.Present) value.searchWindow);
        }
        writer.name("arriveBy");
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.arriveBy);
        if (value.modes instanceof Optional.Present) {
            writer.name("modes");
            new PresentAdapter(new NullableAdapter(new ObjectAdapter(TripModesAdapter.INSTANCE, false))).toJson(writer, customScalarAdapters, (Optional.Present) value.modes);
        }
        // minimumTransferTime is a nullable int: Present(null) sends an explicit null, while
        // Absent sends nothing.
        if (value.minimumTransferTime instanceof Optional.Present) {
            writer.name("minimumTransferTime");
            new PresentAdapter(Adapters.NullableIntAdapter).toJson(writer, customScalarAdapters, (Optional.Present) value.minimumTransferTime);
        }
        // banned and whiteListed share ServiceFilterAdapter, so either can be sent alone, both
        // together, or neither, depending on which is Present.
        if (value.banned instanceof Optional.Present) {
            writer.name("banned");
            new PresentAdapter(new NullableAdapter(new ObjectAdapter(ServiceFilterAdapter.INSTANCE, false))).toJson(writer, customScalarAdapters, (Optional.Present) value.banned);
        }
        if (value.whiteListed instanceof Optional.Present) {
            writer.name("whiteListed");
            new PresentAdapter(new NullableAdapter(new ObjectAdapter(ServiceFilterAdapter.INSTANCE, false))).toJson(writer, customScalarAdapters, (Optional.Present) value.whiteListed);
        }
        // For example, numTripPatterns set to Present(5) is written as "numTripPatterns": 5.
        if (value.numTripPatterns instanceof Optional.Present) {
            writer.name("numTripPatterns");
            new PresentAdapter(Adapters.NullableIntAdapter).toJson(writer, customScalarAdapters, (Optional.Present) value.numTripPatterns);
        }
        if (value.walkSpeed instanceof Optional.Present) {
            writer.name("walkSpeed");
            new PresentAdapter(Adapters.NullableDoubleAdapter).toJson(writer, customScalarAdapters, (Optional.Present) value.walkSpeed);
        }
        if (value.walkReluctance instanceof Optional.Present) {
            writer.name("walkReluctance");
            new PresentAdapter(Adapters.NullableDoubleAdapter).toJson(writer, customScalarAdapters, (Optional.Present) value.walkReluctance);
        }
    }
}
