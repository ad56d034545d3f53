package graphql.adapters;

import adapter.AdapterContext;
import adapter.AdapterFactory;
import adapter.JsonAdapter2;
import adapter.NullableValueAdapter;
import adapter.ObjectValueAdapter;
import app.graphql.adapters.TransportModeAdapter;
import java.util.ArrayList;
import java.util.List;
import json.JsonReader2;
import json.JsonWriter2;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads and writes the full stop place fragment, including name and coordinates.
 */
public abstract class StopPlaceFragmentAdapter implements JsonAdapter2 {
    /**
     * List positions map directly to the switch cases in readStopPlaceFragment; keep the two in
     * step when changing fields.
     */
    public static final List RESPONSE_NAMES = CollectionsKt.listOf(new String[] {"id", "name", "description", "latitude", "longitude", "transportMode", "tariffZones", "parent"});

    /**
     * Fields may arrive in any order; later duplicates overwrite earlier ones and absent optional
     * fields remain null.
     */
    public static StopPlaceFragment readStopPlaceFragment(JsonReader2 reader, AdapterContext customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");

        String id = null;
        String name = null;
        String description = null;
        Double latitude = null;
        Double longitude = null;
        List transportMode = null;
        ArrayList tariffZones = null;
        ParentRef parent = null;
        while (true) {
            int token = reader.selectName(RESPONSE_NAMES);
                switch (token) {
                    case 0:
                        id = (String) AdapterFactory.STRING_ADAPTER.fromJson(reader, customScalarAdapters);
                        break;
                    case 1:
                        name = (String) AdapterFactory.STRING_ADAPTER.fromJson(reader, customScalarAdapters);
                        break;
                    case 2:
                        description = (String) AdapterFactory.NULLABLE_STRING_ADAPTER.fromJson(reader, customScalarAdapters);
                        break;
                    case 3:
                        latitude = (Double) AdapterFactory.NULLABLE_DOUBLE_ADAPTER.fromJson(reader, customScalarAdapters);
                        break;
                    case 4:
                        longitude = (Double) AdapterFactory.NULLABLE_DOUBLE_ADAPTER.fromJson(reader, customScalarAdapters);
                        break;
                    case 5:
                        // Both the list and its elements may be null.
                        transportMode = (List) AdapterFactory.nullable(AdapterFactory.list(AdapterFactory.nullable(TransportModeAdapter.INSTANCE))).fromJson(reader, customScalarAdapters);
                        break;
                    case 6:
                        TariffZoneWrapperAdapter tariffZoneWrapperAdapter = TariffZoneWrapperAdapter.INSTANCE;
                        // tariffZones is read as a non-null list of nullable elements built by
                        // TariffZoneWrapperAdapter.
                        tariffZones = AdapterFactory.list(AdapterFactory.nullable(new ObjectValueAdapter(tariffZoneWrapperAdapter, true))).fromJsonList(reader, customScalarAdapters);
                        break;
                    case 7:
                        ParentRefAdapter parentRefAdapter = ParentRefAdapter.INSTANCE;
                        parent = (ParentRef) AdapterFactory.nullable(new ObjectValueAdapter(parentRefAdapter, false)).fromJson(reader, customScalarAdapters);
                        break;
                    // Any index outside 0 to 7 ends the object. id, name and tariffZones are
                    // required and checkNotNull throws if any is missing.
                    default:
                        Intrinsics.checkNotNull(id);
                        Intrinsics.checkNotNull(name);
                        Intrinsics.checkNotNull(tariffZones);
                        return new StopPlaceFragment(id, name, description, latitude, longitude, transportMode, tariffZones, parent);
                }
        }
    }

    /**
     * Writes all eight fields in list order with the same adapters the reader uses, so the output
     * parses back to an equal value.
     */
    public static void writeStopPlaceFragment(JsonWriter2 writer, AdapterContext customScalarAdapters, StopPlaceFragment value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");

        writer.name("id");
        AdapterFactory.STRING_ADAPTER.toJson(writer, customScalarAdapters, value.id);
        writer.name("name");
        AdapterFactory.STRING_ADAPTER.toJson(writer, customScalarAdapters, value.name);
        writer.name("description");
        AdapterFactory.NULLABLE_STRING_ADAPTER.toJson(writer, customScalarAdapters, value.description);
        writer.name("latitude");
        AdapterFactory.NULLABLE_DOUBLE_ADAPTER.toJson(writer, customScalarAdapters, value.latitude);
        writer.name("longitude");
        AdapterFactory.NULLABLE_DOUBLE_ADAPTER.toJson(writer, customScalarAdapters, value.longitude);
        writer.name("transportMode");
        NullableValueAdapter transportModeAdapter = AdapterFactory.nullable(TransportModeAdapter.INSTANCE);
        AdapterFactory.nullable(AdapterFactory.list(transportModeAdapter)).toJson(writer, customScalarAdapters, value.transportMode);
        writer.name("tariffZones");
        TariffZoneWrapperAdapter tariffZoneWrapperAdapter = TariffZoneWrapperAdapter.INSTANCE;
        AdapterFactory.list(AdapterFactory.nullable(new ObjectValueAdapter(tariffZoneWrapperAdapter, true))).toJsonList(writer, customScalarAdapters, value.tariffZones);
        writer.name("parent");
        ParentRefAdapter parentRefAdapter = ParentRefAdapter.INSTANCE;
        AdapterFactory.nullable(new ObjectValueAdapter(parentRefAdapter, false)).toJson(writer, customScalarAdapters, value.parent);
    }
}
