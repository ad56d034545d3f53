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
 * Reads and writes a ParentRef whose "id" and "name" are both required strings.
 */
public final class IdNameAdapter implements Adapter {
    public static final IdNameAdapter INSTANCE = new IdNameAdapter();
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
                // Any index other than 0 or 1 ends the object; both fields must have been seen by
                // then.
                if (index != 1) {
                    // Fails here if "id" or "name" was absent, since a ParentRef cannot hold a
                    // null for them.
                    Intrinsics.checkNotNull(id);
                    Intrinsics.checkNotNull(name);
                    return new ParentRef(id, name);
                }
                name = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                continue;
            }
            id = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
        }
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object o) {
        ParentRef parentRef = (ParentRef) o;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(parentRef, "value");
        // Keys are written in the same order as RESPONSE_NAMES.
        writer.name("id");
        StringAdapter stringAdapter = Adapters.StringAdapter;
        stringAdapter.toJson(writer, customScalarAdapters, parentRef.id);
        writer.name("name");
        stringAdapter.toJson(writer, customScalarAdapters, parentRef.name);
    }
}
