package graphql.adapters;

import com.apollographql.apollo3.api.ListAdapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import app.graphql.adapters.TransportModeAdapter;
import java.util.ArrayList;
import java.util.List;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads and writes the full stop place fragment, including name and coordinates.
 */
public abstract class StopPlaceFragmentAdapter implements Adapter {
    /**
     * List positions map directly to the switch cases in readStopPlaceFragment; keep the two in
     * step when changing fields.
     */
    public static final List RESPONSE_NAMES = CollectionsKt.listOf(new String[] {"id", "name", "description", "latitude", "longitude", "transportMode", "tariffZones", "parent"});

    /**
     * Fields may arrive in any order; later duplicates overwrite earlier ones and absent optional
     * fields remain null.
     */
    public static StopPlaceFragment readStopPlaceFragment(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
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
                        id = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                        break;
                    case 1:
                        name = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                        break;
                    case 2:
                        description = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                        break;
                    case 3:
                        latitude = (Double) Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters);
                        break;
                    case 4:
                        longitude = (Double) Adapters.NullableDoubleAdapter.fromJson(reader, customScalarAdapters);
                        break;
                    case 5:
                        // Both the list and its elements may be null.
                        transportMode = (List) new NullableAdapter(new ListAdapter(new NullableAdapter(TransportModeAdapter.INSTANCE))).fromJson(reader, customScalarAdapters);
                        break;
                    case 6:
                        TariffZoneWrapperAdapter tariffZoneWrapperAdapter = TariffZoneWrapperAdapter.INSTANCE;
                        // tariffZones is read as a non-null list of nullable elements built by
                        // TariffZoneWrapperAdapter.
                        tariffZones = new ListAdapter(new NullableAdapter(new ObjectAdapter(tariffZoneWrapperAdapter, true))).fromJsonList(reader, customScalarAdapters);
                        break;
                    case 7:
                        ParentRefAdapter parentRefAdapter = ParentRefAdapter.INSTANCE;
                        parent = (ParentRef) new NullableAdapter(new ObjectAdapter(parentRefAdapter, false)).fromJson(reader, customScalarAdapters);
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
    public static void writeStopPlaceFragment(JsonWriter writer, CustomScalarAdapters customScalarAdapters, StopPlaceFragment value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");

        writer.name("id");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id);
        writer.name("name");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.name);
        writer.name("description");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.description);
        writer.name("latitude");
        Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.latitude);
        writer.name("longitude");
        Adapters.NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.longitude);
        writer.name("transportMode");
        NullableAdapter transportModeAdapter = new NullableAdapter(TransportModeAdapter.INSTANCE);
        new NullableAdapter(new ListAdapter(transportModeAdapter)).toJson(writer, customScalarAdapters, value.transportMode);
        writer.name("tariffZones");
        TariffZoneWrapperAdapter tariffZoneWrapperAdapter = TariffZoneWrapperAdapter.INSTANCE;
        new ListAdapter(new NullableAdapter(new ObjectAdapter(tariffZoneWrapperAdapter, true))).toJsonList(writer, customScalarAdapters, value.tariffZones);
        writer.name("parent");
        ParentRefAdapter parentRefAdapter = ParentRefAdapter.INSTANCE;
        new NullableAdapter(new ObjectAdapter(parentRefAdapter, false)).toJson(writer, customScalarAdapters, value.parent);
    }
}
