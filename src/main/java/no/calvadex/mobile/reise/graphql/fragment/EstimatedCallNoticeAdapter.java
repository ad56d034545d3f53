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
 * Stateless adapter shared through INSTANCE. The order of responseFields fixes the index each
 * branch below handles.
 */
public final class EstimatedCallNoticeAdapter implements Adapter {
    public static final EstimatedCallNoticeAdapter INSTANCE = new EstimatedCallNoticeAdapter();
    public static final List<String> responseFields = CollectionsKt.listOf(new String[]{"id", "text", "publicCode"});

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String id = null;
        String text = null;
        String publicCode = null;
        // The loop keeps reading until the index matches none of the three fields. Only then is
        // the Notice built, using whatever values were seen.
        while (true) {
            int index = reader.selectName(responseFields);
            if (index == 0) {
                id = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            } else if (index == 1) {
                text = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            } else if (index != 2) {
                // Only id is passed here. text and publicCode may stay null when absent.
                Intrinsics.checkNotNull(id);
                return new EstimatedCallFragment.Notice(id, text, publicCode);
            } else {
                publicCode = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            }
        }
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) {
        EstimatedCallFragment.Notice notice = (EstimatedCallFragment.Notice) obj;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(notice, "value");
        // Fields are written in the same order and with the same adapters as they are read, so
        // output read back yields an equal Notice.
        writer.name("id");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, notice.id);
        writer.name("text");
        NullableAdapter nullableStringAdapter = Adapters.NullableStringAdapter;
        nullableStringAdapter.toJson(writer, customScalarAdapters, notice.text);
        writer.name("publicCode");
        nullableStringAdapter.toJson(writer, customScalarAdapters, notice.publicCode);
    }
}
