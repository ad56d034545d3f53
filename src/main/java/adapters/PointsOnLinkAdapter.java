package adapters;

import java.util.List;

import kotlin.collections.CollectionsKt;
import app.graphql.transit.PointsOnLink;

/**
 * Reads the encoded "points" string of a leg's path.
 */
public final class PointsOnLinkAdapter implements i6.a_2 {
    public static final PointsOnLinkAdapter INSTANCE = new PointsOnLinkAdapter();

    public static final List RESPONSE_NAMES = CollectionsKt.listOf("points");

    @Override
    public final Object b(m6.d_2 reader, i6.n_2 customScalarAdapters) {

        String points = (String)null;

        while(reader.p0(RESPONSE_NAMES) == 0) {
            // Points is read by the adapter held in i6.d_2.e.
            String parsed = (String)i6.d_2.e.b(reader, customScalarAdapters);

            points = parsed;
        }

        // A missing field gives a PointsOnLink with null points.
        return new PointsOnLink((String)points);
    }

    @Override
    public final void k(m6.e_2 writer, i6.n_2 customScalarAdapters, Object value) {
        PointsOnLink value2 = (PointsOnLink)value;

        writer.c1("points");
        i6.d_2.e.k(writer, customScalarAdapters, value2.points);
    }
}
