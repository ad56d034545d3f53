package graphql.adapters;

import com.apollographql.apollo3.api.NullableAdapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import app.graphql.adapters.LevelEnumAdapter;
import java.util.List;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import model.LevelEnum;
import no.calvadex.mobile.reise.graphql.fragment.QuayFragment;

public abstract class QuayAdapter2 implements Adapter {
    /**
     * The order of these names fixes the case numbers in readQuayFragment, because selectName
     * returns the position of the matched name; reordering or inserting a name shifts every case
     * below it.
     */
    public static final List RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"id", "name", "latitude", "longitude", "description", "publicCode", "wheelchairAccessible", "stopPlace"});

    /**
     * Reads fields in whatever order they arrive until selectName reports no further match, then
     * builds the fragment. A field that repeats overwrites the earlier value. Fields never seen
     * stay null.
     */
    public static QuayFragment readQuayFragment(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String id = null;
        String name = null;
        Double latitude = null;
        Double longitude = null;
        String description = null;
        String publicCode = null;
        LevelEnum wheelchairAccessible = null;
        StopPlace3 stopPlace = null;

        while (true) {
            switch (reader.selectName(RESPONSE_NAMES)) {
                case 0:
                    // The id and name use the non-null string adapter, so an explicit JSON null
                    // here is not accepted as a value.
                    id = ((String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters));
                    break;
                case 1:
                    name = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 2:
                    latitude = (Double) Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 3:
                    longitude = (Double) Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 4:
                    description = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 5:
                    publicCode = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 6:
                    // The nullable wrapper lets a JSON null stand for an absent accessibility
                    // level instead of reaching the enum adapter.
                    wheelchairAccessible = (LevelEnum) new NullableAdapter(LevelEnumAdapter.INSTANCE).fromJson(reader, customScalarAdapters);
                    break;
                case 7:
                    StopPlaceNodeAdapter stopPlaceNodeAdapter = StopPlaceNodeAdapter.INSTANCE;
                    // The false flag is passed for the stop place object, while the tariff zone
                    // lists elsewhere pass true.
                    stopPlace = (StopPlace3) new NullableAdapter(new ObjectAdapter(stopPlaceNodeAdapter, false)).fromJson(reader, customScalarAdapters);
                    break;
                // Any index outside 0 to 7 ends the object; id and name must have been read by
                // then or checkNotNull throws.
                default:
                    Intrinsics.checkNotNull(id);
                    Intrinsics.checkNotNull(name);
                    return new QuayFragment(id, name, latitude, longitude, description, publicCode, wheelchairAccessible, stopPlace);
            }
        }
    }

    /**
     * Writes every field, nulls included, using the same adapters as the reader so output can be
     * read back.
     */
    public static void writeQuayFragment(JsonWriter writer, CustomScalarAdapters customScalarAdapters, QuayFragment value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("id");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id);
        writer.name("name");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.name);
        writer.name("latitude");
        Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.latitude);
        writer.name("longitude");
        Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.longitude);
        writer.name("description");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.description);
        writer.name("publicCode");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.publicCode);
        writer.name("wheelchairAccessible");
        new NullableAdapter(LevelEnumAdapter.INSTANCE).toJson(writer, customScalarAdapters, value.wheelchairAccessible);
        writer.name("stopPlace");
        StopPlaceNodeAdapter stopPlaceNodeAdapter = StopPlaceNodeAdapter.INSTANCE;
        new NullableAdapter(new ObjectAdapter(stopPlaceNodeAdapter, false)).toJson(writer, customScalarAdapters, value.stopPlace);
    }
}
