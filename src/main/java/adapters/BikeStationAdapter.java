package adapters;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import app.graphql.transit.BikeRentalStation;

/**
 * Maps one bike rental station object to and from a BikeRentalStation, reading fields in any order
 * and writing them in a fixed order.
 */
public final class BikeStationAdapter implements i6.a_2 {
    public static final BikeStationAdapter INSTANCE = new BikeStationAdapter();

    /**
     * The position of each name here is the case number the reader's p0 returns, so reordering
     * this list requires reordering the switch cases to match.
     */
    public static final List RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"id", "name", "bikesAvailable", "spacesAvailable", "realtimeOccupancyAvailable", "allowDropoff", "networks", "longitude", "latitude"});

    @Override
    public final Object b(m6.d_2 reader, i6.n_2 customScalarAdapters) {
        String id = null;
        String name = null;
        Integer bikesAvailable = null;
        Integer spacesAvailable = null;
        Boolean realtimeOccupancyAvailable = null;
        Boolean allowDropoff = null;
        List networks = null;
        Double longitude = null;
        Double latitude = null;

        while(true) {
            // p0 gives the index of the next known field name; any other value means the object
            // has no more matching fields and the result is built.
            switch (reader.p0(RESPONSE_NAMES)) {
                case 0:
                    r9.e_2 stringAdapter = i6.d_2.a;
                    id = (String)stringAdapter.b(reader, customScalarAdapters);
                    break;
                case 1:
                    stringAdapter = i6.d_2.a;
                    name = (String)stringAdapter.b(reader, customScalarAdapters);
                    break;
                case 2:
                    Integer count = (Integer)i6.d_2.g.b(reader, customScalarAdapters);
                    bikesAvailable = count;
                    break;
                case 3:
                    count = (Integer)i6.d_2.g.b(reader, customScalarAdapters);
                    spacesAvailable = count;
                    break;
                case 4:
                    Boolean flag = (Boolean)i6.d_2.h.b(reader, customScalarAdapters);
                    realtimeOccupancyAvailable = flag;
                    break;
                case 5:
                    flag = (Boolean)i6.d_2.h.b(reader, customScalarAdapters);
                    allowDropoff = flag;
                    break;
                case 6:
                    // Networks is read as a list of elements through the adapter held in i6.d_2.e.
                    networks = i6.d_2.a(i6.d_2.e).a(reader, customScalarAdapters);
                    break;
                case 7:
                    Double coordinate = (Double)i6.d_2.f.b(reader, customScalarAdapters);
                    longitude = coordinate;
                    break;
                case 8:
                    coordinate = (Double)i6.d_2.f.b(reader, customScalarAdapters);
                    latitude = coordinate;
                    break;
                default:
                    // Only id, name and networks are required; a missing one fails here, while
                    // counts, flags and coordinates may stay null.
                    Intrinsics.checkNotNull(id);
                    Intrinsics.checkNotNull(name);
                    Intrinsics.checkNotNull(networks);
                    return new BikeRentalStation((String)id, (String)name, bikesAvailable, spacesAvailable,
                            realtimeOccupancyAvailable, allowDropoff,
                            networks, longitude, latitude);
            }
        }

    }

    @Override
    public final void k(m6.e_2 writer, i6.n_2 customScalarAdapters, Object value) {

        BikeRentalStation value2 = (BikeRentalStation)value;

        // Every field is written, including nulls, in the same order as RESPONSE_NAMES.
        writer.c1("id");
        r9.e_2 stringAdapter = i6.d_2.a;

        stringAdapter.k(writer, customScalarAdapters, value2.id);
        writer.c1("name");
        stringAdapter = i6.d_2.a;

        stringAdapter.k(writer, customScalarAdapters, value2.name);
        writer.c1("bikesAvailable");
        i6.u_2 scalarAdapter = i6.d_2.g;

        scalarAdapter.k(writer, customScalarAdapters, value2.bikesAvailable);
        writer.c1("spacesAvailable");
        scalarAdapter = i6.d_2.g;

        scalarAdapter.k(writer, customScalarAdapters, value2.spacesAvailable);
        writer.c1("realtimeOccupancyAvailable");
        scalarAdapter = i6.d_2.h;

        scalarAdapter.k(writer, customScalarAdapters, value2.realtimeOccupancyAvailable);
        writer.c1("allowDropoff");
        scalarAdapter = i6.d_2.h;

        scalarAdapter.k(writer, customScalarAdapters, value2.allowDropoff);
        writer.c1("networks");

        i6.d_2.a(i6.d_2.e).d(writer, customScalarAdapters, value2.networks);
        writer.c1("longitude");
        i6.u_2 coordinateAdapter = i6.d_2.f;

        coordinateAdapter.k(writer, customScalarAdapters, value2.longitude);
        writer.c1("latitude");
        coordinateAdapter = i6.d_2.f;

        coordinateAdapter.k(writer, customScalarAdapters, value2.latitude);
    }
}
