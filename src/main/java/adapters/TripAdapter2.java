package adapters;

import com.apollographql.apollo3.api.ListAdapter;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import app.graphql.transit.Trip;
import java.util.List;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapter for the trip object: holds only the required tripPatterns list.
 */
public final class TripAdapter2 implements Adapter {
    public static final TripAdapter2 INSTANCE = new TripAdapter2();
    public static final List RESPONSE_NAMES = CollectionsKt.listOf("tripPatterns");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        List list = null;
        while (true) {
            int index = reader.selectName(RESPONSE_NAMES);
            if (index != 0) {
                break;
            }
            // The list and its entries are required; none is wrapped in nullable.
            list = (List) new ListAdapter(new ObjectAdapter(TripPatternAdapter2.INSTANCE, false)).fromJson(reader, customScalarAdapters);
        }
        // A trip without tripPatterns fails here; an empty list is accepted.
        Intrinsics.checkNotNull(list);
        return new Trip(list);
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        Trip trip = (Trip) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(trip, "value");
        writer.name("tripPatterns");
        new ListAdapter(new ObjectAdapter(TripPatternAdapter2.INSTANCE, false)).toJson(writer, customScalarAdapters, trip.tripPatterns);
    }
}
