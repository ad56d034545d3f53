package adapters;

import java.util.List;

import kotlin.collections.CollectionsKt;
import app.graphql.transit.Nearest;

/**
 * Reads the "edges" list of a nearest result.
 */
public final class EdgesAdapter implements i6.a_2 {
    public static final EdgesAdapter INSTANCE = new EdgesAdapter();

    public static final List RESPONSE_NAMES = CollectionsKt.listOf("edges");

    @Override
    public final Object b(m6.d_2 reader, i6.n_2 customScalarAdapters) {
        List edges = null;

        while(reader.p0(RESPONSE_NAMES) == 0) {
            // Both the list and each edge in it may be null; every edge is read by NodeAdapter.
            List parsed
                    = (List)i6.d_2.b(i6.d_2.a(i6.d_2.b(new i6.v_2(NodeAdapter.INSTANCE, false)))).b(reader, customScalarAdapters);

            edges = parsed;
        }

        // A missing field leaves edges null rather than an empty list.
        return new Nearest((List)edges);
    }

    @Override
    public final void k(m6.e_2 writer, i6.n_2 customScalarAdapters, Object value) {
        Nearest value2 = (Nearest)value;

        writer.c1("edges");
        i6.d_2.b(i6.d_2.a(i6.d_2.b(new i6.v_2(NodeAdapter.INSTANCE, false)))).k(writer, customScalarAdapters, value2.edges);
    }
}
