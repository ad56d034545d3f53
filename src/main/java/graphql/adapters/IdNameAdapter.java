package graphql.adapters;

import app.ticket4.CollectionFactory;
import api.AdapterContext;
import api.Adapters;
import api.JsonAdapter2;
import runtime.Intrinsics;
import java.util.List;
import json.JsonReader2;
import json.JsonWriter2;
import scalars.StringAdapter;

/**
 * Reads and writes a ParentRef whose "id" and "name" are both required strings.
 */
public final class IdNameAdapter implements JsonAdapter2 {
    public static final IdNameAdapter INSTANCE = new IdNameAdapter();
    public static final List RESPONSE_NAMES = CollectionFactory.listOf(new String[]{"id", "name"});

    @Override
    public final Object fromJson(JsonReader2 reader, AdapterContext customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String id = null;
        String name = null;
        while (true) {
            int index = reader.selectName(RESPONSE_NAMES);
            if (index != 0) {
                // Any index other than 0 or 1 ends the object; both fields must have been seen by
                // then.
                if (index != 1) {
                    // Fails here if "id" or "name" was absent, since a ParentRef cannot hold a
                    // null for them.
                    Intrinsics.checkNotNull(id);
                    Intrinsics.checkNotNull(name);
                    return new ParentRef(id, name);
                }
                name = (String) Adapters.stringAdapter.fromJson(reader, customScalarAdapters);
                continue;
            }
            id = (String) Adapters.stringAdapter.fromJson(reader, customScalarAdapters);
        }
    }

    @Override
    public final void toJson(JsonWriter2 writer, AdapterContext customScalarAdapters, Object o) {
        ParentRef parentRef = (ParentRef) o;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(parentRef, "value");
        // Keys are written in the same order as RESPONSE_NAMES.
        writer.name("id");
        StringAdapter stringAdapter = Adapters.stringAdapter;
        stringAdapter.toJson(writer, customScalarAdapters, parentRef.id);
        writer.name("name");
        stringAdapter.toJson(writer, customScalarAdapters, parentRef.name);
    }
}
