package no.calvadex.mobile.reise.graphql.fragment;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.collections.CollectionsKt;

import com.apollographql.apollo3.api.CustomScalarAdapters;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Stateless adapter for a line authority. Index 0 is id and index 1 is name, following
 * responseFields.
 */
public final class LineAuthorityAdapter implements Adapter {
    public static final LineAuthorityAdapter INSTANCE = new LineAuthorityAdapter();
    public static final List<String> responseFields = CollectionsKt.listOf(new String[]{"id", "name"});

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String id = null;
        String name = null;
        // The loop ends on the first index that is neither 0 nor 1, and the Authority is built at
        // that point.
        while (true) {
            int index = reader.selectName(responseFields);
            if (index == 0) {
                id = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            } else if (index != 1) {
                // Both id and name go through this step, unlike the notice adapters where only id
                // does.
                Intrinsics.checkNotNull(id);
                Intrinsics.checkNotNull(name);
                return new LineFragment.Authority(id, name);
            } else {
                name = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            }
        }
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) {
        LineFragment.Authority authority = (LineFragment.Authority) obj;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(authority, "value");
        writer.name("id");
        // One adapter instance serves both fields because id and name are read with the same
        // adapter.
        Adapter stringAdapter = Adapters.StringAdapter;
        stringAdapter.toJson(writer, customScalarAdapters, authority.id);
        writer.name("name");
        stringAdapter.toJson(writer, customScalarAdapters, authority.name);
    }
}
