package adapters;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import app.graphql.transit.Data;

/**
 * Wraps the list of bike rental stations found for a bounding box in a Data object.
 */
public final class BikeRentalStationsByBboxAdapter implements i6.a_2 {
    public static final BikeRentalStationsByBboxAdapter INSTANCE = new BikeRentalStationsByBboxAdapter();

    public static final List RESPONSE_NAMES = CollectionsKt.listOf("bikeRentalStationsByBbox");

    @Override
    public final Object b(m6.d_2 reader, i6.n_2 customScalarAdapters) {

        List result = null;

        // If the field appears more than once, the last value read wins.
        while(reader.p0(RESPONSE_NAMES) == 0) {
            // Each list element is read as a nested object by BikeStationAdapter.
            result = i6.d_2.a(i6.d_2.b(new i6.v_2(BikeStationAdapter.INSTANCE, false))).a(reader, customScalarAdapters);
        }

        // A response without the field fails here instead of yielding an empty list.
        Intrinsics.checkNotNull(result);
        return new Data(result);
    }

    @Override
    public final void k(m6.e_2 writer, i6.n_2 customScalarAdapters, Object value) {

        Data value2 = (Data)value;
        writer.c1("bikeRentalStationsByBbox");
        i6.d_2.a(i6.d_2.b(new i6.v_2(BikeStationAdapter.INSTANCE, false))).d(writer, customScalarAdapters, value2.bikeRentalStationsByBbox);
    }
}
