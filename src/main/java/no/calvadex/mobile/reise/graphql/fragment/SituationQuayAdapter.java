package no.calvadex.mobile.reise.graphql.fragment;

import graphql.adapters.StopPlace2;
import graphql.adapters.StopPlaceParentAdapter;

import i6.n_2;
import i6.v_2;

import ib.b_2;

import java.util.List;

/**
 * Builds SituationFragment.Quay. Index 0 is id, 1 is name and 2 is stopPlace.
 */
public final class SituationQuayAdapter implements i6.a_2 {
    public static final SituationQuayAdapter INSTANCE = new SituationQuayAdapter();
    public static final List<String> responseFields = uf.a_2.j0(new String[]{"id", "name", "stopPlace"});

    @Override
    public final Object b(m6.d_2 reader, n_2 customScalarAdapters) {
        b_2.K(reader, "reader");
        b_2.K(customScalarAdapters, "customScalarAdapters");
        String id = null;
        String name = null;
        StopPlace2 stopPlace = null;
        // The loop ends at the first index outside 0 to 2, and the Quay is then built from what
        // was read.
        while (true) {
            int index = reader.p0(responseFields);
            if (index == 0) {
                id = (String) i6.d_2.a.b(reader, customScalarAdapters);
            } else if (index == 1) {
                name = (String) i6.d_2.a.b(reader, customScalarAdapters);
            } else if (index != 2) {
                // id and name pass through this step. stopPlace may remain null, which
                // Quay.hashCode maps to 0.
                b_2.H(id);
                b_2.H(name);
                return new SituationFragment.Quay(id, name, stopPlace);
            } else {
                stopPlace = (StopPlace2) i6.d_2.b(new v_2(StopPlaceParentAdapter.INSTANCE, false)).b(reader, customScalarAdapters);
            }
        }
    }

    @Override
    public final void k(m6.e_2 writer, n_2 customScalarAdapters, Object obj) {
        SituationFragment.Quay quay = (SituationFragment.Quay) obj;
        b_2.K(writer, "writer");
        b_2.K(customScalarAdapters, "customScalarAdapters");
        b_2.K(quay, "value");
        writer.c1("id");
        // id and name share one adapter instance. stopPlace uses the same wrapped adapter as the
        // reader.
        r9.e_2 stringAdapter = i6.d_2.a;
        stringAdapter.k(writer, customScalarAdapters, quay.id);
        writer.c1("name");
        stringAdapter.k(writer, customScalarAdapters, quay.name);
        writer.c1("stopPlace");
        i6.d_2.b(new v_2(StopPlaceParentAdapter.INSTANCE, false)).k(writer, customScalarAdapters, quay.stopPlace);
    }
}
