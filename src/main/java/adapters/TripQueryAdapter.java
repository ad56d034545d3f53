package adapters;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import app.graphql.transit.Trip;
import app.graphql.transit.TripData2;
import java.util.List;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads and writes the data of the trip query: a single required trip object.
 */
public final class TripQueryAdapter implements Adapter {
    public static final TripQueryAdapter INSTANCE = new TripQueryAdapter();
    public static final List RESPONSE_NAMES = CollectionsKt.listOf("trip");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Trip trip = null;
        while (true) {
            int index = reader.selectName(RESPONSE_NAMES);
            if (index != 0) {
                break;
            }
            // The false flag is passed to ObjectAdapter, unlike the entry adapters that rely on
            // rewind and pass true.
            trip = (Trip) new ObjectAdapter(TripAdapter2.INSTANCE, false).fromJson(reader, customScalarAdapters);
        }
        // A response with no trip field fails here.
        Intrinsics.checkNotNull(trip);
        return new TripData2(trip);
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        TripData2 tripData2 = (TripData2) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(tripData2, "value");
        writer.name("trip");
        // Unlike the list fields, the trip object is opened and closed here, because TripAdapter2
        // writes only the fields inside it.
        writer.beginObject();
        TripAdapter2.INSTANCE.toJson(writer, customScalarAdapters, tripData2.trip);
        writer.endObject();
    }
}
