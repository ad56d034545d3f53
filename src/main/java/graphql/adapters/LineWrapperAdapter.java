/*
 * Converts between a JSON object and a LineWrapper. Reading scans the object once for __typename,
 * rewinds, and then lets LineFragmentAdapter.readLine parse the whole object again, so both parts
 * come from one object. Writing emits __typename first and then the fragment's fields through
 * LineFragmentAdapter.writeLine. INSTANCE is the single shared instance and holds no per-call
 * state.
 */
package graphql.adapters;

import java.io.IOException;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.Adapter;
import java.util.List;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import no.calvadex.mobile.reise.graphql.fragment.LineFragment;
import no.calvadex.mobile.reise.graphql.fragment.LineFragmentAdapter;

public final class LineWrapperAdapter implements Adapter {
    public static final LineWrapperAdapter INSTANCE = new LineWrapperAdapter();
    /**
     * Names that selectName matches against; the static initializer sets it, with __typename at
     * index 0.
     */
    public static final List RESPONSE_NAMES;

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String typename = null;

        // selectName gives 0 only for __typename, and any other result ends the scan; a repeated
        // __typename overwrites the earlier value.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            typename = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
        }

        // Rewinds to the start of the object after the loop ends, so that LineFragmentAdapter reads
        // all its fields.
        reader.rewind();
        LineFragment lineFragment = LineFragmentAdapter.readLine(reader, customScalarAdapters);

        // Runs after the fragment is read, so an object without __typename fails here with a
        // NullPointerException rather than during the fragment parse.
        Intrinsics.checkNotNull(typename);
        return new LineWrapper(typename, lineFragment);
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        LineWrapper wrapper = (LineWrapper)value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(wrapper, "value");

        // No beginObject or endObject is written here, so the caller must already have an object
        // open; the fragment's fields follow __typename inside that object.
        writer.name("__typename");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, wrapper.typename);
        List responseNames = LineFragmentAdapter.responseFields;
        LineFragmentAdapter.writeLine(writer, customScalarAdapters, wrapper.lineFragment);
    }

    static {
        RESPONSE_NAMES = CollectionsKt.listOf("__typename");
    }
}
