package adapters;

import java.util.List;

import kotlin.collections.CollectionsKt;
import app.graphql.transit.NearestNode;
import transit.Place;

/**
 * Reads a nearest-result node made of a place and its distance, both optional.
 */
public final class PlaceDistanceAdapter implements i6.a_2 {
    public static final PlaceDistanceAdapter INSTANCE = new PlaceDistanceAdapter();

    public static final List RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"place", "distance"});

    @Override
    public final Object b(m6.d_2 reader, i6.n_2 customScalarAdapters) {

        Place place = null;
        Double distance = (Double)null;

        while(true) {
            // The case numbers follow the order of RESPONSE_NAMES: place is 0, distance is 1.
            switch (reader.p0(RESPONSE_NAMES)) {
                case 0:
                    // The place is read by StopPlaceAdapter through the adapter built with
                    // i6.d_2.c(..., true).
                    Place parsedPlace = (Place)i6.d_2.b(i6.d_2.c(StopPlaceAdapter.INSTANCE, true)).b(reader, customScalarAdapters);

                    place = parsedPlace;
                    break;
                case 1:
                    Double parsedDistance = (Double)i6.d_2.f.b(reader, customScalarAdapters);

                    distance = parsedDistance;
                    break;
                default:
                    // Any field left unread stays null; no field is required.
                    return new NearestNode((Place)place, (Double)distance);
            }
        }
    }

    @Override
    public final void k(m6.e_2 writer, i6.n_2 customScalarAdapters, Object value) {
        NearestNode value2 = (NearestNode)value;

        writer.c1("place");
        i6.d_2.b(i6.d_2.c(StopPlaceAdapter.INSTANCE, true)).k(writer, customScalarAdapters, value2.place);


        writer.c1("distance");
        i6.d_2.f.k(writer, customScalarAdapters, value2.distance);
    }
}
