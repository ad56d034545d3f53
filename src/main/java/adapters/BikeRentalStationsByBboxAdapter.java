package adapters;

import com.apollographql.apollo3.api.Adapter;

import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import app.graphql.transit.Data;

/**
 * Wraps the list of bike rental stations found for a bounding box in a Data object.
 */
public final class BikeRentalStationsByBboxAdapter implements Adapter {
    public static final BikeRentalStationsByBboxAdapter INSTANCE = new BikeRentalStationsByBboxAdapter();

    public static final List RESPONSE_NAMES = CollectionsKt.listOf("bikeRentalStationsByBbox");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {

        List result = null;

        // If the field appears more than once, the last value read wins.
        while(reader.selectName(RESPONSE_NAMES) == 0) {
            // Each list element is read as a nested object by BikeStationAdapter.
            result = new ListAdapter(new NullableAdapter(new ObjectAdapter(BikeStationAdapter.INSTANCE, false))).fromJson(reader, customScalarAdapters);
        }

        // A response without the field fails here instead of yielding an empty list.
        Intrinsics.checkNotNull(result);
        return new Data(result);
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {

        Data value2 = (Data)value;
        writer.name("bikeRentalStationsByBbox");
        new ListAdapter(new NullableAdapter(new ObjectAdapter(BikeStationAdapter.INSTANCE, false))).d(writer, customScalarAdapters, value2.bikeRentalStationsByBbox);
    }
}
