package adapters;

import com.apollographql.apollo3.api.Adapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import transit.Trip;
import app.graphql.transit.TripData;

/**
 * Reads the "trip" field, whose value holds the trip patterns.
 */
public final class TripAdapter implements Adapter {
    public static final TripAdapter INSTANCE = new TripAdapter();

    public static final java.util.List RESPONSE_NAMES = CollectionsKt.listOf("trip");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {

        Trip trip = null;

        while(reader.selectName(RESPONSE_NAMES) == 0) {
            // The trip is read as a non-null nested object by TripPatternsAdapter.
            Trip parsed
                    = (Trip)(new ObjectAdapter(TripPatternsAdapter.INSTANCE, false)).fromJson(reader, customScalarAdapters);

            trip = (Trip)parsed;
        }

        // A response without a trip fails here.
        Intrinsics.checkNotNull(trip);
        return new TripData((Trip)trip);
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {

        TripData value2 = (TripData)value;

        writer.name("trip");
        // The adapter is used directly, so the begin and end object calls must surround it.
        Adapter tripAdapter = TripPatternsAdapter.INSTANCE;
        // The trip is written as a nested object
        writer.beginObject();
        tripAdapter.toJson(writer, customScalarAdapters, value2.trip);
        writer.endObject();
    }
}
