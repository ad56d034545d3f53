package no.calvadex.mobile.reise.graphql.fragment;

import app.graphql.adapters.TransportModeAdapter;

import i6.n_2;

import ib.b_2;

import java.util.List;

import no.calvadex.mobile.reise.graphql.type.TransportMode;

/**
 * Builds SituationFragment.Line. Index 0 is id, 1 is publicCode and 2 is transportMode.
 */
public final class SituationLineAdapter implements i6.a_2 {
    public static final SituationLineAdapter INSTANCE = new SituationLineAdapter();
    public static final List<String> responseFields = uf.a_2.j0(new String[]{"id", "publicCode", "transportMode"});

    @Override
    public final Object b(m6.d_2 reader, n_2 customScalarAdapters) {
        b_2.K(reader, "reader");
        b_2.K(customScalarAdapters, "customScalarAdapters");
        String id = null;
        String publicCode = null;
        TransportMode transportMode = null;
        // Reading ends at the first index outside 0 to 2. Fields never seen keep their null start
        // value.
        while (true) {
            int index = reader.p0(responseFields);
            if (index == 0) {
                id = (String) i6.d_2.a.b(reader, customScalarAdapters);
            } else if (index == 1) {
                publicCode = (String) i6.d_2.e.b(reader, customScalarAdapters);
            } else if (index != 2) {
                // Only id passes through this step. publicCode and transportMode may be null,
                // which Line.hashCode tolerates.
                b_2.H(id);
                return new SituationFragment.Line(id, publicCode, transportMode);
            } else {
                transportMode = (TransportMode) i6.d_2.b(TransportModeAdapter.INSTANCE).b(reader, customScalarAdapters);
            }
        }
    }

    @Override
    public final void k(m6.e_2 writer, n_2 customScalarAdapters, Object obj) {
        SituationFragment.Line line = (SituationFragment.Line) obj;
        b_2.K(writer, "writer");
        b_2.K(customScalarAdapters, "customScalarAdapters");
        b_2.K(line, "value");
        // The writer uses the same adapter per field as the reader, in responseFields order.
        writer.c1("id");
        i6.d_2.a.k(writer, customScalarAdapters, line.id);
        writer.c1("publicCode");
        i6.d_2.e.k(writer, customScalarAdapters, line.publicCode);
        writer.c1("transportMode");
        i6.d_2.b(TransportModeAdapter.INSTANCE).k(writer, customScalarAdapters, line.transportMode);
    }
}
