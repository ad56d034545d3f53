package adapters;

import com.apollographql.apollo3.api.Adapter;

import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import transit.Trip;

/**
 * Reads the "tripPatterns" list that makes up a trip.
 */
public final class TripPatternsAdapter implements Adapter {
    public static final TripPatternsAdapter INSTANCE = new TripPatternsAdapter();

    public static final List RESPONSE_NAMES = CollectionsKt.listOf("tripPatterns");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        List tripPatterns = null;

        while(reader.selectName(RESPONSE_NAMES) == 0) {
            // Each pattern is read as a non-null nested object by TripPatternAdapter.
            List parsed
                    = new ListAdapter(new ObjectAdapter(TripPatternAdapter.INSTANCE, false)).fromJson(reader, customScalarAdapters);

            tripPatterns = parsed;
        }

        // A trip without tripPatterns fails here; an empty list is accepted.
        Intrinsics.checkNotNull(tripPatterns);
        return new Trip((List)tripPatterns);
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        Trip value2 = (Trip)value;

        writer.name("tripPatterns");
        new ListAdapter(new ObjectAdapter(TripPatternAdapter.INSTANCE, false)).d(writer, customScalarAdapters, value2.tripPatterns);
    }
}
