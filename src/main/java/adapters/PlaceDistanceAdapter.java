package adapters;

import com.apollographql.apollo3.api.Adapter;

import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.util.List;

import kotlin.collections.CollectionsKt;
import app.graphql.transit.NearestNode;
import transit.Place;

/**
 * Reads a nearest-result node made of a place and its distance, both optional.
 */
public final class PlaceDistanceAdapter implements Adapter {
    public static final PlaceDistanceAdapter INSTANCE = new PlaceDistanceAdapter();

    public static final List RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"place", "distance"});

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {

        Place place = null;
        Double distance = (Double)null;

        while(true) {
            // The case numbers follow the order of RESPONSE_NAMES: place is 0, distance is 1.
            switch (reader.selectName(RESPONSE_NAMES)) {
                case 0:
                    // The place is read by StopPlaceAdapter through the adapter built with
                    // new ObjectAdapter(..., true).
                    Place parsedPlace = (Place)new NullableAdapter(new ObjectAdapter(StopPlaceAdapter.INSTANCE, true)).fromJson(reader, customScalarAdapters);

                    place = parsedPlace;
                    break;
                case 1:
                    Double parsedDistance = (Double)Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters);

                    distance = parsedDistance;
                    break;
                default:
                    // Any field left unread stays null; no field is required.
                    return new NearestNode((Place)place, (Double)distance);
            }
        }
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        NearestNode value2 = (NearestNode)value;

        writer.name("place");
        new NullableAdapter(new ObjectAdapter(StopPlaceAdapter.INSTANCE, true)).toJson(writer, customScalarAdapters, value2.place);


        writer.name("distance");
        Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value2.distance);
    }
}
