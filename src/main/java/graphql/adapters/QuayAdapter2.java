package graphql.adapters;

import adapter.AdapterContext;
import adapter.AdapterFactory;
import adapter.JsonAdapter2;
import adapter.ObjectValueAdapter;
import app.graphql.adapters.LevelEnumAdapter;
import java.util.List;
import json.JsonReader2;
import json.JsonWriter2;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import model.LevelEnum;
import no.calvadex.mobile.reise.graphql.fragment.QuayFragment;

public abstract class QuayAdapter2 implements JsonAdapter2 {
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
    public static QuayFragment readQuayFragment(JsonReader2 reader, AdapterContext customScalarAdapters) {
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
                    id = ((String) AdapterFactory.STRING_ADAPTER.fromJson(reader, customScalarAdapters));
                    break;
                case 1:
                    name = (String) AdapterFactory.STRING_ADAPTER.fromJson(reader, customScalarAdapters);
                    break;
                case 2:
                    latitude = (Double) AdapterFactory.NULLABLE_DOUBLE_ADAPTER.fromJson(reader, customScalarAdapters);
                    break;
                case 3:
                    longitude = (Double) AdapterFactory.NULLABLE_DOUBLE_ADAPTER.fromJson(reader, customScalarAdapters);
                    break;
                case 4:
                    description = (String) AdapterFactory.NULLABLE_STRING_ADAPTER.fromJson(reader, customScalarAdapters);
                    break;
                case 5:
                    publicCode = (String) AdapterFactory.NULLABLE_STRING_ADAPTER.fromJson(reader, customScalarAdapters);
                    break;
                case 6:
                    // The nullable wrapper lets a JSON null stand for an absent accessibility
                    // level instead of reaching the enum adapter.
                    wheelchairAccessible = (LevelEnum) AdapterFactory.nullable(LevelEnumAdapter.INSTANCE).fromJson(reader, customScalarAdapters);
                    break;
                case 7:
                    StopPlaceNodeAdapter stopPlaceNodeAdapter = StopPlaceNodeAdapter.INSTANCE;
                    // The false flag is passed for the stop place object, while the tariff zone
                    // lists elsewhere pass true.
                    stopPlace = (StopPlace3) AdapterFactory.nullable(new ObjectValueAdapter(stopPlaceNodeAdapter, false)).fromJson(reader, customScalarAdapters);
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
    public static void writeQuayFragment(JsonWriter2 writer, AdapterContext customScalarAdapters, QuayFragment value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("id");
        AdapterFactory.STRING_ADAPTER.toJson(writer, customScalarAdapters, value.id);
        writer.name("name");
        AdapterFactory.STRING_ADAPTER.toJson(writer, customScalarAdapters, value.name);
        writer.name("latitude");
        AdapterFactory.NULLABLE_DOUBLE_ADAPTER.toJson(writer, customScalarAdapters, value.latitude);
        writer.name("longitude");
        AdapterFactory.NULLABLE_DOUBLE_ADAPTER.toJson(writer, customScalarAdapters, value.longitude);
        writer.name("description");
        AdapterFactory.NULLABLE_STRING_ADAPTER.toJson(writer, customScalarAdapters, value.description);
        writer.name("publicCode");
        AdapterFactory.NULLABLE_STRING_ADAPTER.toJson(writer, customScalarAdapters, value.publicCode);
        writer.name("wheelchairAccessible");
        AdapterFactory.nullable(LevelEnumAdapter.INSTANCE).toJson(writer, customScalarAdapters, value.wheelchairAccessible);
        writer.name("stopPlace");
        StopPlaceNodeAdapter stopPlaceNodeAdapter = StopPlaceNodeAdapter.INSTANCE;
        AdapterFactory.nullable(new ObjectValueAdapter(stopPlaceNodeAdapter, false)).toJson(writer, customScalarAdapters, value.stopPlace);
    }
}
