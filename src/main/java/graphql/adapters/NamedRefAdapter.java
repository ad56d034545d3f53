package graphql.adapters;

import app.ticket4.CollectionFactory;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.Adapter;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import scalars.StringAdapter;

/**
 * Reads and writes a StopPlaceIdName from the required strings "id" and "name".
 */
public final class NamedRefAdapter implements Adapter {
    public static final NamedRefAdapter INSTANCE = new NamedRefAdapter();
    public static final List RESPONSE_NAMES = CollectionFactory.listOf(new String[]{"id", "name"});

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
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
                name = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                continue;
            }
            id = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
        }
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object o) {
        StopPlaceIdName stopPlaceIdName = (StopPlaceIdName) o;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(stopPlaceIdName, "value");
        // Both keys are always written, in RESPONSE_NAMES order.
        writer.name("id");
        StringAdapter stringAdapter = Adapters.StringAdapter;
        stringAdapter.toJson(writer, customScalarAdapters, stopPlaceIdName.id);
        writer.name("name");
        stringAdapter.toJson(writer, customScalarAdapters, stopPlaceIdName.name);
    }
}
