package adapters;

import com.apollographql.apollo3.api.Adapter;

import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.util.List;

import kotlin.collections.CollectionsKt;
import app.graphql.transit.Nearest;
import app.graphql.transit.NearestData;

/**
 * Reads the "nearest" field into NearestData; the value may be null.
 */
public final class NearestAdapter implements Adapter {
    public static final NearestAdapter INSTANCE = new NearestAdapter();

    public static final List RESPONSE_NAMES = CollectionsKt.listOf("nearest");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {

        Nearest nearest = null;

        // The edges object inside is read by EdgesAdapter, and a repeated field keeps the last
        // value.
        while(reader.selectName(RESPONSE_NAMES) == 0) {
            Nearest parsed
                    = (Nearest)new NullableAdapter(new ObjectAdapter(EdgesAdapter.INSTANCE, false)).fromJson(reader, customScalarAdapters);

            nearest = parsed;
        }

        // If the field is missing, the nearest value is null.
        return new NearestData((Nearest)nearest);
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {

        NearestData value2 = (NearestData)value;
        writer.name("nearest");
        new NullableAdapter(new ObjectAdapter(EdgesAdapter.INSTANCE, false)).toJson(writer, customScalarAdapters, value2.nearest);
    }
}
