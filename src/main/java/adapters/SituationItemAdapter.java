package adapters;

import graphql.adapters.SituationFragmentAdapter;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import no.calvadex.mobile.reise.graphql.fragment.SituationFragment;
import transit.Situation;

/**
 * Reads a situation object as its __typename plus a SituationFragment drawn from the same fields.
 */
public final class SituationItemAdapter implements i6.a_2 {
    public static final SituationItemAdapter INSTANCE = new SituationItemAdapter();

    public static final List RESPONSE_NAMES = CollectionsKt.listOf("__typename");

    @Override
    public final Object b(m6.d_2 reader, i6.n_2 customScalarAdapters) {

        String typename = null;

        // The loop only extracts __typename; the fragment adapter handles the other fields.
        while(reader.p0(RESPONSE_NAMES) == 0) {
            r9.e_2 stringAdapter = i6.d_2.a;

            typename = (String)stringAdapter.b(reader, customScalarAdapters);
        }

        // The fragment is read from the start of the same object
        reader.s0();

        // The reader must be rewound first, or the fragment adapter would start after __typename
        // and miss fields.
        SituationFragment situationFragment
                = SituationFragmentAdapter.read(reader, customScalarAdapters);

        // A situation object without __typename fails here.
        Intrinsics.checkNotNull(typename);
        return new Situation((String)typename, situationFragment);
    }

    @Override
    public final void k(m6.e_2 writer, i6.n_2 customScalarAdapters, Object value) {

        Situation value2 = (Situation)value;

        writer.c1("__typename");

        i6.d_2.a.k(writer, customScalarAdapters, value2.typename);
        List tmp = SituationFragmentAdapter.RESPONSE_NAMES;

        SituationFragmentAdapter.write(writer, customScalarAdapters, value2.situationFragment);
    }
}
