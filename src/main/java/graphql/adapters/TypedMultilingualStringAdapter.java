package graphql.adapters;

import app.ticket4.CollectionFactory;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.Adapter;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

/**
 * Wraps a multilingual string with its "__typename"; the same object is read twice, once for the
 * type name and once for the fields.
 */
public final class TypedMultilingualStringAdapter implements Adapter {
    public static final TypedMultilingualStringAdapter INSTANCE = new TypedMultilingualStringAdapter();
    public static final List RESPONSE_NAMES = CollectionFactory.singletonList("__typename");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String typename = null;
        // Stops at the first key that is not "__typename".
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            typename = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
        }
        // Read the same object again as the multilingual string fragment
        reader.rewind();
        MultilingualString multilingualStringFragment = MultilingualStringAdapter.readMultilingualString(reader, customScalarAdapters);
        // A missing "__typename" fails only after the fragment has been read.
        Intrinsics.checkNotNull(typename);
        return new Summary(typename, multilingualStringFragment);
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object o) {
        Summary summary = (Summary) o;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(summary, "value");
        writer.name("__typename");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, summary.typename);
        // This local is never used; writing only goes through writeMultilingualString.
        List responseNames = MultilingualStringAdapter.RESPONSE_NAMES;
        MultilingualStringAdapter.writeMultilingualString(writer, customScalarAdapters, summary.multilingualStringFragment);
    }
}
