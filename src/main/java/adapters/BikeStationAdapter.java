package adapters;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import app.graphql.transit.BikeRentalStation;

/**
 * Maps one bike rental station object to and from a BikeRentalStation, reading fields in any order
 * and writing them in a fixed order.
 */
public final class BikeStationAdapter implements Adapter {
    public static final BikeStationAdapter INSTANCE = new BikeStationAdapter();

    /**
     * The position of each name here is the case number the reader's p0 returns, so reordering
     * this list requires reordering the switch cases to match.
     */
    public static final List RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"id", "name", "bikesAvailable", "spacesAvailable", "realtimeOccupancyAvailable", "allowDropoff", "networks", "longitude", "latitude"});

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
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
            switch (reader.selectName(RESPONSE_NAMES)) {
                case 0:
                    Adapter stringAdapter = Adapters.StringAdapter;
                    id = (String)stringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 1:
                    stringAdapter = Adapters.StringAdapter;
                    name = (String)stringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 2:
                    Integer count = (Integer)Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters);
                    bikesAvailable = count;
                    break;
                case 3:
                    count = (Integer)Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters);
                    spacesAvailable = count;
                    break;
                case 4:
                    Boolean flag = (Boolean)Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters);
                    realtimeOccupancyAvailable = flag;
                    break;
                case 5:
                    flag = (Boolean)Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters);
                    allowDropoff = flag;
                    break;
                case 6:
                    // Networks is read as a list of elements through the adapter held in Adapters.NullableStringAdapter.
                    networks = new ListAdapter(Adapters.NullableStringAdapter).fromJson(reader, customScalarAdapters);
                    break;
                case 7:
                    Double coordinate = (Double)Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters);
                    longitude = coordinate;
                    break;
                case 8:
                    coordinate = (Double)Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters);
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
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {

        BikeRentalStation value2 = (BikeRentalStation)value;

        // Every field is written, including nulls, in the same order as RESPONSE_NAMES.
        writer.name("id");
        Adapter stringAdapter = Adapters.StringAdapter;

        stringAdapter.toJson(writer, customScalarAdapters, value2.id);
        writer.name("name");
        stringAdapter = Adapters.StringAdapter;

        stringAdapter.toJson(writer, customScalarAdapters, value2.name);
        writer.name("bikesAvailable");
        NullableAdapter scalarAdapter = Adapters.NullableIntAdapter;

        scalarAdapter.toJson(writer, customScalarAdapters, value2.bikesAvailable);
        writer.name("spacesAvailable");
        scalarAdapter = Adapters.NullableIntAdapter;

        scalarAdapter.toJson(writer, customScalarAdapters, value2.spacesAvailable);
        writer.name("realtimeOccupancyAvailable");
        scalarAdapter = Adapters.NullableBooleanAdapter;

        scalarAdapter.toJson(writer, customScalarAdapters, value2.realtimeOccupancyAvailable);
        writer.name("allowDropoff");
        scalarAdapter = Adapters.NullableBooleanAdapter;

        scalarAdapter.toJson(writer, customScalarAdapters, value2.allowDropoff);
        writer.name("networks");

        new ListAdapter(Adapters.NullableStringAdapter).d(writer, customScalarAdapters, value2.networks);
        writer.name("longitude");
        NullableAdapter coordinateAdapter = Adapters.NullableDoubleAdapter;

        coordinateAdapter.toJson(writer, customScalarAdapters, value2.longitude);
        writer.name("latitude");
        coordinateAdapter = Adapters.NullableDoubleAdapter;

        coordinateAdapter.toJson(writer, customScalarAdapters, value2.latitude);
    }
}
