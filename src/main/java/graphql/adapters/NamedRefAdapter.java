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
 * Reads and writes a StopPlaceIdName from the required strings "id" and "name".
 */
public final class NamedRefAdapter implements JsonAdapter2 {
    public static final NamedRefAdapter INSTANCE = new NamedRefAdapter();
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
                // Any other key index ends the object.
                if (index != 1) {
                    // Both fields are required, so a missing key fails here rather than producing
                    // a partial StopPlaceIdName.
                    Intrinsics.checkNotNull(id);
                    Intrinsics.checkNotNull(name);
                    return new StopPlaceIdName(id, name);
                }
                name = (String) Adapters.stringAdapter.fromJson(reader, customScalarAdapters);
                continue;
            }
            id = (String) Adapters.stringAdapter.fromJson(reader, customScalarAdapters);
        }
    }

    @Override
    public final void toJson(JsonWriter2 writer, AdapterContext customScalarAdapters, Object o) {
        StopPlaceIdName stopPlaceIdName = (StopPlaceIdName) o;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(stopPlaceIdName, "value");
        // Both keys are always written, in RESPONSE_NAMES order.
        writer.name("id");
        StringAdapter stringAdapter = Adapters.stringAdapter;
        stringAdapter.toJson(writer, customScalarAdapters, stopPlaceIdName.id);
        writer.name("name");
        stringAdapter.toJson(writer, customScalarAdapters, stopPlaceIdName.name);
    }
}
