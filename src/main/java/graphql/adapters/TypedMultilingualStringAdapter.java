package graphql.adapters;

import app.ticket4.CollectionFactory;
import api.AdapterContext;
import api.Adapters;
import api.JsonAdapter2;
import runtime.Intrinsics;
import java.util.List;
import json.JsonReader2;
import json.JsonWriter2;

/**
 * Wraps a multilingual string with its "__typename"; the same object is read twice, once for the
 * type name and once for the fields.
 */
public final class TypedMultilingualStringAdapter implements JsonAdapter2 {
    public static final TypedMultilingualStringAdapter INSTANCE = new TypedMultilingualStringAdapter();
    public static final List RESPONSE_NAMES = CollectionFactory.singletonList("__typename");

    @Override
    public final Object fromJson(JsonReader2 reader, AdapterContext customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String typename = null;
        // Stops at the first key that is not "__typename".
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            typename = (String) Adapters.stringAdapter.fromJson(reader, customScalarAdapters);
        }
        // Read the same object again as the multilingual string fragment
        reader.rewind();
        MultilingualString multilingualStringFragment = MultilingualStringAdapter.readMultilingualString(reader, customScalarAdapters);
        // A missing "__typename" fails only after the fragment has been read.
        Intrinsics.checkNotNull(typename);
        return new Summary(typename, multilingualStringFragment);
    }

    @Override
    public final void toJson(JsonWriter2 writer, AdapterContext customScalarAdapters, Object o) {
        Summary summary = (Summary) o;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(summary, "value");
        writer.name("__typename");
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, summary.typename);
        // This local is never used; writing only goes through writeMultilingualString.
        List responseNames = MultilingualStringAdapter.RESPONSE_NAMES;
        MultilingualStringAdapter.writeMultilingualString(writer, customScalarAdapters, summary.multilingualStringFragment);
    }
}
