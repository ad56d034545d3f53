package graphql.adapters;

import app.ticket4.CollectionFactory;
import api.AdapterContext;
import api.Adapters;
import api.JsonAdapter2;
import api.ScalarAdapter;
import java.util.List;
import runtime.Intrinsics;
import json.JsonReader2;
import json.JsonWriter2;
import scalars.StringAdapter;

/**
 * Static read and write helpers for the value/language shape, so wrappers that handle "__typename"
 * themselves can reuse them.
 */
public abstract class MultilingualStringAdapter implements JsonAdapter2 {
    public static final List RESPONSE_NAMES = CollectionFactory.listOf(new String[]{"value", "language"});

    public static MultilingualString readMultilingualString(JsonReader2 reader, AdapterContext customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String value = null;
        String language = null;
        while (true) {
            int index = reader.selectName(RESPONSE_NAMES);
            // Index 0 is "value" and index 1 is "language"; anything else ends the object.
            if (index != 0) {
                if (index != 1) {
                    // "value" is required. "language" may be absent or null.
                    Intrinsics.checkNotNull(value);
                    return new MultilingualString(value, language);
                }
                language = (String) Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters);
                continue;
            }
            value = (String) Adapters.stringAdapter.fromJson(reader, customScalarAdapters);
        }
    }

    /**
     * Writes only the fields, without opening an object, so the caller must already be inside the
     * enclosing object.
     */
    public static void writeMultilingualString(JsonWriter2 writer, AdapterContext customScalarAdapters, MultilingualString value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("value");
        StringAdapter stringAdapter = Adapters.stringAdapter;
        stringAdapter.toJson(writer, customScalarAdapters, value.value);
        writer.name("language");
        ScalarAdapter adapter = Adapters.nullableStringAdapter;
        adapter.toJson(writer, customScalarAdapters, value.language);
    }
}
