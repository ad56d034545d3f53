package adapters;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import transit.Trip;

/**
 * Reads the "tripPatterns" list that makes up a trip.
 */
public final class TripPatternsAdapter implements i6.a_2 {
    public static final TripPatternsAdapter INSTANCE = new TripPatternsAdapter();

    public static final List RESPONSE_NAMES = CollectionsKt.listOf("tripPatterns");

    @Override
    public final Object b(m6.d_2 reader, i6.n_2 customScalarAdapters) {
        List tripPatterns = null;

        while(reader.p0(RESPONSE_NAMES) == 0) {
            // Each pattern is read as a non-null nested object by TripPatternAdapter.
            List parsed
                    = i6.d_2.a(new i6.v_2(TripPatternAdapter.INSTANCE, false)).a(reader, customScalarAdapters);

            tripPatterns = parsed;
        }

        // A trip without tripPatterns fails here; an empty list is accepted.
        Intrinsics.checkNotNull(tripPatterns);
        return new Trip((List)tripPatterns);
    }

    @Override
    public final void k(m6.e_2 writer, i6.n_2 customScalarAdapters, Object value) {
        Trip value2 = (Trip)value;

        writer.c1("tripPatterns");
        i6.d_2.a(new i6.v_2(TripPatternAdapter.INSTANCE, false)).d(writer, customScalarAdapters, value2.tripPatterns);
    }
}
