package adapters;

import java.util.List;

import kotlin.collections.CollectionsKt;
import transit.Situation;
import app.graphql.transit.SituationData;

/**
 * Reads the single "situation" field into SituationData; the situation may be absent.
 */
public final class SituationContainerAdapter implements i6.a_2 {
    public static final SituationContainerAdapter INSTANCE = new SituationContainerAdapter();

    public static final List RESPONSE_NAMES = CollectionsKt.listOf("situation");

    @Override
    public final Object b(m6.d_2 reader, i6.n_2 customScalarAdapters) {


        Situation situationItem = null;

        while(reader.p0(RESPONSE_NAMES) == 0) {
            // The adapter from i6.d_2.c(..., true) is wrapped by i6.d_2.b, and the result may stay
            // null.
            Situation situation = (Situation)i6.d_2.b(i6.d_2.c(SituationItemAdapter.INSTANCE, true)).b(reader, customScalarAdapters);

            situationItem = situation;
        }

        // When the field never appears, the SituationData holds a null situation.
        return new SituationData((Situation)situationItem);
    }

    @Override
    public final void k(m6.e_2 writer, i6.n_2 customScalarAdapters, Object value) {

        SituationData value2 = (SituationData)value;
        writer.c1("situation");
        i6.d_2.b(i6.d_2.c(SituationItemAdapter.INSTANCE, true)).k(writer, customScalarAdapters, value2.situation);
    }
}
