package adapters;

import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.NullableAdapter;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import app.graphql.transit.StopPlacesByBboxData;
import java.util.List;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads and writes the data of the stop places by bbox query: one field holding a list whose
 * entries may be null.
 */
public final class StopPlacesByBboxAdapter implements Adapter {
    public static final StopPlacesByBboxAdapter INSTANCE = new StopPlacesByBboxAdapter();
    public static final List RESPONSE_NAMES = CollectionsKt.listOf("stopPlacesByBbox");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        List list = null;
        while (true) {
            // selectName returns 0 only for "stopPlacesByBbox"; any other result ends the loop, so
            // a repeated field overwrites the earlier list.
            int index = reader.selectName(RESPONSE_NAMES);
            if (index != 0) {
                break;
            }
            StopPlaceWithQuaysAdapter stopPlaceWithQuaysAdapter = StopPlaceWithQuaysAdapter.INSTANCE;
            // The list itself must be present, but each entry may be null; the true flag is passed
            // to ObjectAdapter for the entry objects.
            list = (List) new ListAdapter(new NullableAdapter(new ObjectAdapter(stopPlaceWithQuaysAdapter, true))).fromJson(reader, customScalarAdapters);
        }
        // A response without the field fails here instead of building data with a null list.
        Intrinsics.checkNotNull(list);
        return new StopPlacesByBboxData(list);
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        StopPlacesByBboxData stopPlacesByBboxData = (StopPlacesByBboxData) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(stopPlacesByBboxData, "value");
        // Writes only the field body; the caller opens and closes the enclosing object.
        writer.name("stopPlacesByBbox");
        new ListAdapter(new NullableAdapter(new ObjectAdapter(StopPlaceWithQuaysAdapter.INSTANCE, true))).toJson(writer, customScalarAdapters, stopPlacesByBboxData.stopPlacesByBbox);
    }
}
