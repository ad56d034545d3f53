package graphql.adapters;

import app.ticket4.CollectionFactory;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.NullableAdapter;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import scalars.StringAdapter;

/**
 * Static read and write helpers for the value/language shape, so wrappers that handle "__typename"
 * themselves can reuse them.
 */
public abstract class MultilingualStringAdapter implements Adapter {
    public static final List RESPONSE_NAMES = CollectionFactory.listOf(new String[]{"value", "language"});

    public static MultilingualString readMultilingualString(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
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
                language = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                continue;
            }
            value = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
        }
    }

    /**
     * Writes only the fields, without opening an object, so the caller must already be inside the
     * enclosing object.
     */
    public static void writeMultilingualString(JsonWriter writer, CustomScalarAdapters customScalarAdapters, MultilingualString value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("value");
        StringAdapter stringAdapter = Adapters.StringAdapter;
        stringAdapter.toJson(writer, customScalarAdapters, value.value);
        writer.name("language");
        NullableAdapter adapter = Adapters.NullableStringAdapter;
        adapter.toJson(writer, customScalarAdapters, value.language);
    }
}
