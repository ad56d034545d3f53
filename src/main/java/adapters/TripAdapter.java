package adapters;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import transit.Trip;
import app.graphql.transit.TripData;

/**
 * Reads the "trip" field, whose value holds the trip patterns.
 */
public final class TripAdapter implements i6.a_2 {
    public static final TripAdapter INSTANCE = new TripAdapter();

    public static final java.util.List RESPONSE_NAMES = CollectionsKt.listOf("trip");

    @Override
    public final Object b(m6.d_2 reader, i6.n_2 customScalarAdapters) {

        Trip trip = null;

        while(reader.p0(RESPONSE_NAMES) == 0) {
            // The trip is read as a non-null nested object by TripPatternsAdapter.
            Trip parsed
                    = (Trip)(new i6.v_2(TripPatternsAdapter.INSTANCE, false)).b(reader, customScalarAdapters);

            trip = (Trip)parsed;
        }

        // A response without a trip fails here.
        Intrinsics.checkNotNull(trip);
        return new TripData((Trip)trip);
    }

    @Override
    public final void k(m6.e_2 writer, i6.n_2 customScalarAdapters, Object value) {

        TripData value2 = (TripData)value;

        writer.c1("trip");
        // The adapter is used directly, so the begin and end object calls must surround it.
        i6.a_2 tripAdapter = TripPatternsAdapter.INSTANCE;
        // The trip is written as a nested object
        writer.f();
        tripAdapter.k(writer, customScalarAdapters, value2.trip);
        writer.m();
    }
}
