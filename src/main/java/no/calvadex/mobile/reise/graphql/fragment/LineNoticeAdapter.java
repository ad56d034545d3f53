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
 * Same shape as the other notice adapters, but builds LineFragment.Notice. responseFields order
 * sets the branch indexes.
 */
public final class LineNoticeAdapter implements Adapter {
    public static final LineNoticeAdapter INSTANCE = new LineNoticeAdapter();
    public static final List<String> responseFields = CollectionsKt.listOf(new String[]{"id", "text", "publicCode"});

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String id = null;
        String text = null;
        String publicCode = null;
        // Reading stops at the first index outside 0 to 2, and the Notice is built then.
        while (true) {
            int index = reader.selectName(responseFields);
            if (index == 0) {
                id = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            } else if (index == 1) {
                text = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            } else if (index != 2) {
                // Only id goes through this step. text and publicCode may remain null.
                Intrinsics.checkNotNull(id);
                return new LineFragment.Notice(id, text, publicCode);
            } else {
                publicCode = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
            }
        }
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) {
        LineFragment.Notice notice = (LineFragment.Notice) obj;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(notice, "value");
        // The write order matches responseFields, and text and publicCode use the same adapter as
        // when read.
        writer.name("id");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, notice.id);
        writer.name("text");
        NullableAdapter nullableStringAdapter = Adapters.NullableStringAdapter;
        nullableStringAdapter.toJson(writer, customScalarAdapters, notice.text);
        writer.name("publicCode");
        nullableStringAdapter.toJson(writer, customScalarAdapters, notice.publicCode);
    }
}
