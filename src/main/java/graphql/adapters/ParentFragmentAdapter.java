package graphql.adapters;

import app.ticket4.CollectionFactory;
import api.AdapterContext;
import api.Adapters;
import api.JsonAdapter2;
import runtime.Intrinsics;
import java.util.List;
import json.JsonReader2;
import json.JsonWriter2;

/**
 * Reads and writes a ParentFragment with a required "id" and a nullable "description".
 */
public final class ParentFragmentAdapter implements JsonAdapter2 {
    public static final ParentFragmentAdapter INSTANCE = new ParentFragmentAdapter();
    public static final List RESPONSE_NAMES = CollectionFactory.listOf(new String[]{"id", "description"});

    @Override
    public final Object fromJson(JsonReader2 reader, AdapterContext customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String id = null;
        String description = null;
        while (true) {
            int index = reader.selectName(RESPONSE_NAMES);
            if (index != 0) {
                // Any key index other than 0 or 1 ends the object.
                if (index != 1) {
                    // Only "id" is required; "description" may stay null.
                    Intrinsics.checkNotNull(id);
                    return new ParentFragment(id, description);
                }
                description = (String) Adapters.nullableStringAdapter.fromJson(reader, customScalarAdapters);
                continue;
            }
            id = (String) Adapters.stringAdapter.fromJson(reader, customScalarAdapters);
        }
    }

    @Override
    public final void toJson(JsonWriter2 writer, AdapterContext customScalarAdapters, Object o) {
        ParentFragment parentFragment = (ParentFragment) o;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(parentFragment, "value");
        // Both keys are always written, in RESPONSE_NAMES order.
        writer.name("id");
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, parentFragment.id);
        writer.name("description");
        Adapters.nullableStringAdapter.toJson(writer, customScalarAdapters, parentFragment.description);
    }
}
