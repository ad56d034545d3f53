package graphql.adapters;

import com.apollographql.apollo3.api.NullableAdapter;

import app.ticket4.CollectionFactory;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import scalars.StringAdapter;

/**
 * Reads and writes a StopPlace2 with required "id" and "name" and an optional nested "parent".
 */
public final class StopPlaceParentAdapter implements Adapter {
    public static final StopPlaceParentAdapter INSTANCE = new StopPlaceParentAdapter();
    public static final List RESPONSE_NAMES = CollectionFactory.listOf(new String[]{"id", "name", "parent"});

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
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
                    parent = (ParentRef) new NullableAdapter(new ObjectAdapter(adapter, false)).fromJson(reader, customScalarAdapters);
                    continue;
                }
                name = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                continue;
            }
            id = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
        }
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object o) {
        StopPlace2 stopPlace2 = (StopPlace2) o;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(stopPlace2, "value");
        writer.name("id");
        StringAdapter stringAdapter = Adapters.StringAdapter;
        stringAdapter.toJson(writer, customScalarAdapters, stopPlace2.id);
        writer.name("name");
        stringAdapter.toJson(writer, customScalarAdapters, stopPlace2.name);
        writer.name("parent");
        // A null parent is written as an explicit null.
        IdNameAdapter adapter = IdNameAdapter.INSTANCE;
        new NullableAdapter(new ObjectAdapter(adapter, false)).toJson(writer, customScalarAdapters, stopPlace2.parent);
    }
}
