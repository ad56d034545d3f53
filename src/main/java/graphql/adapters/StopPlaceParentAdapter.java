package graphql.adapters;

import app.ticket4.CollectionFactory;
import api.AdapterContext;
import api.Adapters;
import api.JsonAdapter2;
import api.ObjectAdapter;
import runtime.Intrinsics;
import java.util.List;
import json.JsonReader2;
import json.JsonWriter2;
import scalars.StringAdapter;

/**
 * Reads and writes a StopPlace2 with required "id" and "name" and an optional nested "parent".
 */
public final class StopPlaceParentAdapter implements JsonAdapter2 {
    public static final StopPlaceParentAdapter INSTANCE = new StopPlaceParentAdapter();
    public static final List RESPONSE_NAMES = CollectionFactory.listOf(new String[]{"id", "name", "parent"});

    @Override
    public final Object fromJson(JsonReader2 reader, AdapterContext customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String id = null;
        String name = null;
        ParentRef parent = null;
        while (true) {
            int index = reader.selectName(RESPONSE_NAMES);
            if (index != 0) {
                if (index != 1) {
                    // An index past 2 ends the object. The parent is not checked and may stay
                    // null.
                    if (index != 2) {
                        Intrinsics.checkNotNull(id);
                        Intrinsics.checkNotNull(name);
                        return new StopPlace2(id, name, parent);
                    }
                    IdNameAdapter adapter = IdNameAdapter.INSTANCE;
                    // "parent" is a nested object read by IdNameAdapter. A JSON null gives null,
                    // but inside a non-null parent both id and name are still required.
                    parent = (ParentRef) Adapters.nullable(new ObjectAdapter(adapter, false)).fromJson(reader, customScalarAdapters);
                    continue;
                }
                name = (String) Adapters.stringAdapter.fromJson(reader, customScalarAdapters);
                continue;
            }
            id = (String) Adapters.stringAdapter.fromJson(reader, customScalarAdapters);
        }
    }

    @Override
    public final void toJson(JsonWriter2 writer, AdapterContext customScalarAdapters, Object o) {
        StopPlace2 stopPlace2 = (StopPlace2) o;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(stopPlace2, "value");
        writer.name("id");
        StringAdapter stringAdapter = Adapters.stringAdapter;
        stringAdapter.toJson(writer, customScalarAdapters, stopPlace2.id);
        writer.name("name");
        stringAdapter.toJson(writer, customScalarAdapters, stopPlace2.name);
        writer.name("parent");
        // A null parent is written as an explicit null.
        IdNameAdapter adapter = IdNameAdapter.INSTANCE;
        Adapters.nullable(new ObjectAdapter(adapter, false)).toJson(writer, customScalarAdapters, stopPlace2.parent);
    }
}
