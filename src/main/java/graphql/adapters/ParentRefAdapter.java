package graphql.adapters;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.Adapter;
import java.util.List;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads the parent reference, which carries only an id.
 */
public final class ParentRefAdapter implements Adapter {
    public static final ParentRefAdapter INSTANCE = new ParentRefAdapter();
    public static final List RESPONSE_NAMES;

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String id = null;
        // Loops while the only known name matches; the first other result ends the object.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            id = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
        }
        // Throws when no id field was present.
        Intrinsics.checkNotNull(id);
        return new ParentRef(id);
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        ParentRef parentRef = (ParentRef) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(parentRef, "value");
        writer.name("id");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, parentRef.id);
    }

    static {
        RESPONSE_NAMES = CollectionsKt.listOf("id");
    }
}
