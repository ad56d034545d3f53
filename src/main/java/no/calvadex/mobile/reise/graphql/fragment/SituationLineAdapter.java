package no.calvadex.mobile.reise.graphql.fragment;

import com.apollographql.apollo3.api.Adapter;

import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.collections.CollectionsKt;

import app.graphql.adapters.TransportModeAdapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import no.calvadex.mobile.reise.graphql.type.TransportMode;

/**
 * Builds SituationFragment.Line. Index 0 is id, 1 is publicCode and 2 is transportMode.
 */
public final class SituationLineAdapter implements Adapter {
    public static final SituationLineAdapter INSTANCE = new SituationLineAdapter();
    public static final List<String> responseFields = CollectionsKt.listOf(new String[]{"id", "publicCode", "transportMode"});

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String id = null;
        String publicCode = null;
        TransportMode transportMode = null;
        // Reading ends at the first index outside 0 to 2. Fields never seen keep their null start
        // value.
        while (true) {
            int index = reader.selectName(responseFields);
            if (index == 0) {
                id = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            } else if (index == 1) {
                publicCode = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            } else if (index != 2) {
                // Only id passes through this step. publicCode and transportMode may be null,
                // which Line.hashCode tolerates.
                Intrinsics.checkNotNull(id);
                return new SituationFragment.Line(id, publicCode, transportMode);
            } else {
                transportMode = (TransportMode) new NullableAdapter(TransportModeAdapter.INSTANCE).fromJson(reader, customScalarAdapters);
            }
        }
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) {
        SituationFragment.Line line = (SituationFragment.Line) obj;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(line, "value");
        // The writer uses the same adapter per field as the reader, in responseFields order.
        writer.name("id");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, line.id);
        writer.name("publicCode");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, line.publicCode);
        writer.name("transportMode");
        new NullableAdapter(TransportModeAdapter.INSTANCE).toJson(writer, customScalarAdapters, line.transportMode);
    }
}
