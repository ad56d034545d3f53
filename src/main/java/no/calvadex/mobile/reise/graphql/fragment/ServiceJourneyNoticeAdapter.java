package no.calvadex.mobile.reise.graphql.fragment;

import com.apollographql.apollo3.api.Adapter;

import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.collections.CollectionsKt;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.NullableAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Same shape as the other notice adapters, producing ServiceJourneyFragment.Notice. responseFields
 * order defines the index branches.
 */
public final class ServiceJourneyNoticeAdapter implements Adapter {
    public static final ServiceJourneyNoticeAdapter INSTANCE = new ServiceJourneyNoticeAdapter();
    public static final List<String> responseFields = CollectionsKt.listOf(new String[]{"id", "text", "publicCode"});

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String id = null;
        String text = null;
        String publicCode = null;
        // The loop runs until an index outside 0 to 2 is returned, and the Notice is then built
        // from the fields seen.
        while (true) {
            int index = reader.selectName(responseFields);
            if (index == 0) {
                id = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            } else if (index == 1) {
                text = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            } else if (index != 2) {
                // Only id passes through this step. text and publicCode may stay null when
                // missing.
                Intrinsics.checkNotNull(id);
                return new ServiceJourneyFragment.Notice(id, text, publicCode);
            } else {
                publicCode = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            }
        }
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) {
        ServiceJourneyFragment.Notice notice = (ServiceJourneyFragment.Notice) obj;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(notice, "value");
        // Fields are written in read order with matching adapters, so a written Notice reads back
        // equal.
        writer.name("id");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, notice.id);
        writer.name("text");
        NullableAdapter nullableStringAdapter = Adapters.NullableStringAdapter;
        nullableStringAdapter.toJson(writer, customScalarAdapters, notice.text);
        writer.name("publicCode");
        nullableStringAdapter.toJson(writer, customScalarAdapters, notice.publicCode);
    }
}
