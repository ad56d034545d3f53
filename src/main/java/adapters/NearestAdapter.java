package adapters;

import java.util.List;

import kotlin.collections.CollectionsKt;
import app.graphql.transit.Nearest;
import app.graphql.transit.NearestData;

/**
 * Reads the "nearest" field into NearestData; the value may be null.
 */
public final class NearestAdapter implements i6.a_2 {
    public static final NearestAdapter INSTANCE = new NearestAdapter();

    public static final List RESPONSE_NAMES = CollectionsKt.listOf("nearest");

    @Override
    public final Object b(m6.d_2 reader, i6.n_2 customScalarAdapters) {

        Nearest nearest = null;

        // The edges object inside is read by EdgesAdapter, and a repeated field keeps the last
        // value.
        while(reader.p0(RESPONSE_NAMES) == 0) {
            Nearest parsed
                    = (Nearest)i6.d_2.b(new i6.v_2(EdgesAdapter.INSTANCE, false)).b(reader, customScalarAdapters);

            nearest = parsed;
        }

        // If the field is missing, the nearest value is null.
        return new NearestData((Nearest)nearest);
    }

    @Override
    public final void k(m6.e_2 writer, i6.n_2 customScalarAdapters, Object value) {

        NearestData value2 = (NearestData)value;
        writer.c1("nearest");
        i6.d_2.b(new i6.v_2(EdgesAdapter.INSTANCE, false)).k(writer, customScalarAdapters, value2.nearest);
    }
}
