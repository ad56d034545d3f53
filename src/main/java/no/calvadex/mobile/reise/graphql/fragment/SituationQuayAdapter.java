package no.calvadex.mobile.reise.graphql.fragment;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.collections.CollectionsKt;

import graphql.adapters.StopPlace2;
import graphql.adapters.StopPlaceParentAdapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Builds SituationFragment.Quay. Index 0 is id, 1 is name and 2 is stopPlace.
 */
public final class SituationQuayAdapter implements Adapter {
    public static final SituationQuayAdapter INSTANCE = new SituationQuayAdapter();
    public static final List<String> responseFields = CollectionsKt.listOf(new String[]{"id", "name", "stopPlace"});

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String id = null;
        String name = null;
        StopPlace2 stopPlace = null;
        // The loop ends at the first index outside 0 to 2, and the Quay is then built from what
        // was read.
        while (true) {
            int index = reader.selectName(responseFields);
            if (index == 0) {
                id = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            } else if (index == 1) {
                name = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            } else if (index != 2) {
                // id and name pass through this step. stopPlace may remain null, which
                // Quay.hashCode maps to 0.
                Intrinsics.checkNotNull(id);
                Intrinsics.checkNotNull(name);
                return new SituationFragment.Quay(id, name, stopPlace);
            } else {
                stopPlace = (StopPlace2) new NullableAdapter(new ObjectAdapter(StopPlaceParentAdapter.INSTANCE, false)).fromJson(reader, customScalarAdapters);
            }
        }
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) {
        SituationFragment.Quay quay = (SituationFragment.Quay) obj;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(quay, "value");
        writer.name("id");
        // id and name share one adapter instance. stopPlace uses the same wrapped adapter as the
        // reader.
        Adapter stringAdapter = Adapters.StringAdapter;
        stringAdapter.toJson(writer, customScalarAdapters, quay.id);
        writer.name("name");
        stringAdapter.toJson(writer, customScalarAdapters, quay.name);
        writer.name("stopPlace");
        new NullableAdapter(new ObjectAdapter(StopPlaceParentAdapter.INSTANCE, false)).toJson(writer, customScalarAdapters, quay.stopPlace);
    }
}
