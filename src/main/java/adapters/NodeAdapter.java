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
import app.graphql.transit.Edge;
import app.graphql.transit.NearestNode;

/**
 * Reads one edge, whose "node" holds a place and its distance.
 */
public final class NodeAdapter implements Adapter {
    public static final NodeAdapter INSTANCE = new NodeAdapter();

    public static final List RESPONSE_NAMES = CollectionsKt.listOf("node");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {

        NearestNode node = null;

        // The node is read as a nested object by PlaceDistanceAdapter; it may be null.
        while(reader.selectName(RESPONSE_NAMES) == 0) {
            NearestNode parsed
                    = (NearestNode)new NullableAdapter(new ObjectAdapter(PlaceDistanceAdapter.INSTANCE, false)).fromJson(reader, customScalarAdapters);

            node = parsed;
        }

        // An edge with no node field is built with a null node.
        return new Edge((NearestNode)node);
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        Edge value2 = (Edge)value;

        writer.name("node");
        new NullableAdapter(new ObjectAdapter(PlaceDistanceAdapter.INSTANCE, false)).toJson(writer, customScalarAdapters, value2.node);
    }
}
