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
import app.graphql.transit.Nearest;

/**
 * Reads the "edges" list of a nearest result.
 */
public final class EdgesAdapter implements Adapter {
    public static final EdgesAdapter INSTANCE = new EdgesAdapter();

    public static final List RESPONSE_NAMES = CollectionsKt.listOf("edges");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        List edges = null;

        while(reader.selectName(RESPONSE_NAMES) == 0) {
            // Both the list and each edge in it may be null; every edge is read by NodeAdapter.
            List parsed
                    = (List)new NullableAdapter(new ListAdapter(new NullableAdapter(new ObjectAdapter(NodeAdapter.INSTANCE, false)))).fromJson(reader, customScalarAdapters);

            edges = parsed;
        }

        // A missing field leaves edges null rather than an empty list.
        return new Nearest((List)edges);
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        Nearest value2 = (Nearest)value;

        writer.name("edges");
        new NullableAdapter(new ListAdapter(new NullableAdapter(new ObjectAdapter(NodeAdapter.INSTANCE, false)))).toJson(writer, customScalarAdapters, value2.edges);
    }
}
