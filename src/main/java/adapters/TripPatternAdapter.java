package adapters;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import no.calvadex.mobile.reise.graphql.SingleModeTripQuery$TripPattern;

/**
 * Reads one trip pattern with its expected times, duration and legs.
 */
public final class TripPatternAdapter implements i6.a_2 {
    public static final TripPatternAdapter INSTANCE = new TripPatternAdapter();

    public static final List RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"expectedStartTime", "expectedEndTime", "duration",
            "legs"});

    @Override
    public final Object b(m6.d_2 reader, i6.n_2 customScalarAdapters) {

        Object expectedStartTime = (Object)null;
        Object expectedEndTime = (Object)null;

        Object duration = (Object)null;
        List legs = null;

        while(true) {
            // The case numbers follow the order of RESPONSE_NAMES, so adding a field there
            // requires a matching case.
            switch (reader.p0(RESPONSE_NAMES)) {
                case 0:
                    // Both expected times go through the adapter in i6.d_2.d and are kept as
                    // untyped objects.
                    Object scalar = i6.d_2.d.b(reader, customScalarAdapters);

                    expectedStartTime = scalar;
                    break;
                case 1:
                    scalar = i6.d_2.d.b(reader, customScalarAdapters);

                    expectedEndTime = scalar;
                    break;
                case 2:
                    // Duration goes through a different adapter, i6.d_2.i, and may stay null.
                    scalar = i6.d_2.i.b(reader, customScalarAdapters);

                    duration = scalar;
                    break;
                case 3:
                    // Each leg is a non-null nested object read by LegAdapter.
                    List parsedLegs = i6.d_2.a(new i6.v_2(LegAdapter.INSTANCE, false)).a(reader, customScalarAdapters);

                    legs = parsedLegs;
                    break;
                default:
                    // Start time, end time and legs are required; a missing duration is passed on
                    // as null.
                    Intrinsics.checkNotNull(expectedStartTime);
                    Intrinsics.checkNotNull(expectedEndTime);
                    Intrinsics.checkNotNull(legs);
                    return new SingleModeTripQuery$TripPattern((Object)expectedStartTime, (Object)expectedEndTime, duration, legs);
            }
        }

    }

    @Override
    public final void k(m6.e_2 writer, i6.n_2 customScalarAdapters, Object value) {
        SingleModeTripQuery$TripPattern value2 = (SingleModeTripQuery$TripPattern)value;

        writer.c1("expectedStartTime");
        i6.d_2.d.k(writer, customScalarAdapters, value2.expectedStartTime);


        writer.c1("expectedEndTime");
        i6.d_2.d.k(writer, customScalarAdapters, value2.expectedEndTime);


        writer.c1("duration");
        i6.d_2.i.k(writer, customScalarAdapters, value2.duration);


        writer.c1("legs");
        i6.d_2.a(new i6.v_2(LegAdapter.INSTANCE, false)).d(writer, customScalarAdapters, value2.legs);
    }
}
