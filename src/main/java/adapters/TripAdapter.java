/*
 * Handles the root data of the trip query: a required "trip" object, decoded by
 * TripPatternsAdapter and wrapped in TripData. On read, ObjectAdapter opens and closes the nested
 * object. On write, the same braces are written by hand around TripPatternsAdapter's fields, so
 * both directions produce the same shape.
 */
package adapters;

import java.io.IOException;

import com.apollographql.apollo3.api.Adapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import app.graphql.transit.Trip2;
import app.graphql.transit.TripData;

public final class TripAdapter implements Adapter {
    public static final TripAdapter INSTANCE = new TripAdapter();

    public static final java.util.List RESPONSE_NAMES = CollectionsKt.listOf("trip");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {

        Trip2 trip = null;

        // Other names are skipped, and a repeated trip keeps the last object read.
        while(reader.selectName(RESPONSE_NAMES) == 0) {
            Trip2 parsed
                    = (Trip2)(new ObjectAdapter(TripPatternsAdapter.INSTANCE, false)).fromJson(reader, customScalarAdapters);

            trip = (Trip2)parsed;
        }

        // The trip field must be present and non-null; otherwise this throws a
        // NullPointerException and no TripData is built.
        Intrinsics.checkNotNull(trip);
        return new TripData((Trip2)trip);
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {

        TripData value2 = (TripData)value;

        writer.name("trip");
        Adapter tripAdapter = TripPatternsAdapter.INSTANCE;
        // The trip is written as a nested object
        writer.beginObject();
        tripAdapter.toJson(writer, customScalarAdapters, value2.trip);
        writer.endObject();
    }
}
