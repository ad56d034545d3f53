package graphql.adapters;

import adapter.AdapterContext;
import adapter.AdapterFactory;
import adapter.JsonAdapter2;
import java.util.List;
import json.JsonReader2;
import json.JsonWriter2;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reads the parent reference, which carries only an id.
 */
public final class ParentRefAdapter implements JsonAdapter2 {
    public static final ParentRefAdapter INSTANCE = new ParentRefAdapter();
    public static final List RESPONSE_NAMES;

    @Override
    public final Object fromJson(JsonReader2 reader, AdapterContext customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String id = null;
        // Loops while the only known name matches; the first other result ends the object.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            id = (String) AdapterFactory.STRING_ADAPTER.fromJson(reader, customScalarAdapters);
        }
        // Throws when no id field was present.
        Intrinsics.checkNotNull(id);
        return new ParentRef(id);
    }

    @Override
    public final void toJson(JsonWriter2 writer, AdapterContext customScalarAdapters, Object value) {
        ParentRef parentRef = (ParentRef) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(parentRef, "value");
        writer.name("id");
        AdapterFactory.STRING_ADAPTER.toJson(writer, customScalarAdapters, parentRef.id);
    }

    static {
        RESPONSE_NAMES = CollectionsKt.listOf("id");
    }
}
