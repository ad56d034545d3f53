package adapters;

import java.util.List;

import kotlin.collections.CollectionsKt;
import app.graphql.transit.Edge;
import app.graphql.transit.NearestNode;

/**
 * Reads one edge, whose "node" holds a place and its distance.
 */
public final class NodeAdapter implements i6.a_2 {
    public static final NodeAdapter INSTANCE = new NodeAdapter();

    public static final List RESPONSE_NAMES = CollectionsKt.listOf("node");

    @Override
    public final Object b(m6.d_2 reader, i6.n_2 customScalarAdapters) {

        NearestNode node = null;

        // The node is read as a nested object by PlaceDistanceAdapter; it may be null.
        while(reader.p0(RESPONSE_NAMES) == 0) {
            NearestNode parsed
                    = (NearestNode)i6.d_2.b(new i6.v_2(PlaceDistanceAdapter.INSTANCE, false)).b(reader, customScalarAdapters);

            node = parsed;
        }

        // An edge with no node field is built with a null node.
        return new Edge((NearestNode)node);
    }

    @Override
    public final void k(m6.e_2 writer, i6.n_2 customScalarAdapters, Object value) {
        Edge value2 = (Edge)value;

        writer.c1("node");
        i6.d_2.b(new i6.v_2(PlaceDistanceAdapter.INSTANCE, false)).k(writer, customScalarAdapters, value2.node);
    }
}
