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
 * Reads the nested stop place object of a quay, which carries fewer fields than StopPlaceFragment
 * and no name or coordinates.
 */
public final class StopPlaceNodeAdapter implements Adapter {
    public static final StopPlaceNodeAdapter INSTANCE = new StopPlaceNodeAdapter();
    /**
     * Index positions here drive the branches in fromJson: 0 id, 1 description, 2 transportMode, 3
     * tariffZones, 4 parent.
     */
    public static final List RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"id", "description", "transportMode", "tariffZones", "parent"});

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String id = null;
        String description = null;
        List transportMode = null;
        ArrayList tariffZones = null;
        ParentFragment parent = null;

        while (true) {
            int index = reader.selectName(RESPONSE_NAMES);
            if (index != 0) {
                if (index == 1) {
                    description = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                } else if (index == 2) {
                    // Both the list and each element may be null, so a null entry inside the list
                    // is kept as null.
                    transportMode = (List) new NullableAdapter(new ListAdapter(new NullableAdapter(TransportModeAdapter.INSTANCE))).fromJson(reader, customScalarAdapters);
                } else if (index == 3) {
                    TariffZoneEntryAdapter tariffZoneEntryAdapter = TariffZoneEntryAdapter.INSTANCE;
                    // The list itself is read as non-null, unlike transportMode; only its elements
                    // may be null.
                    tariffZones = new ListAdapter(new NullableAdapter(new ObjectAdapter(tariffZoneEntryAdapter, true))).fromJsonList(reader, customScalarAdapters);
                } else if (index == 4) {
                    ParentFragmentAdapter parentFragmentAdapter = ParentFragmentAdapter.INSTANCE;
                    parent = (ParentFragment) new NullableAdapter(new ObjectAdapter(parentFragmentAdapter, false)).fromJson(reader, customScalarAdapters);
                } else {
                    // Reached on the first index outside 0 to 4; id and tariffZones are required
                    // and throw here if never read.
                    Intrinsics.checkNotNull(id);
                    Intrinsics.checkNotNull(tariffZones);
                    return new StopPlace3(id, description, transportMode, tariffZones, parent);
                }
            } else {
                id = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            }
        }
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        StopPlace3 stopPlace = (StopPlace3) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(stopPlace, "value");
        writer.name("id");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, stopPlace.id);
        writer.name("description");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, stopPlace.description);
        writer.name("transportMode");
        NullableAdapter transportModeAdapter = new NullableAdapter(TransportModeAdapter.INSTANCE);
        new NullableAdapter(new ListAdapter(transportModeAdapter)).toJson(writer, customScalarAdapters, stopPlace.transportMode);
        writer.name("tariffZones");
        TariffZoneEntryAdapter tariffZoneEntryAdapter = TariffZoneEntryAdapter.INSTANCE;
        new ListAdapter(new NullableAdapter(new ObjectAdapter(tariffZoneEntryAdapter, true))).toJsonList(writer, customScalarAdapters, stopPlace.tariffZones);
        writer.name("parent");
        ParentFragmentAdapter parentFragmentAdapter = ParentFragmentAdapter.INSTANCE;
        new NullableAdapter(new ObjectAdapter(parentFragmentAdapter, false)).toJson(writer, customScalarAdapters, stopPlace.parent);
    }
}
