package graphql.adapters;

import app.ticket4.CollectionFactory;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.Adapter;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

/**
 * Reads and writes a ParentFragment with a required "id" and a nullable "description".
 */
public final class ParentFragmentAdapter implements Adapter {
    public static final ParentFragmentAdapter INSTANCE = new ParentFragmentAdapter();
    public static final List RESPONSE_NAMES = CollectionFactory.listOf(new String[]{"id", "description"});

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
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
                description = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                continue;
            }
            id = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
        }
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object o) {
        ParentFragment parentFragment = (ParentFragment) o;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(parentFragment, "value");
        // Both keys are always written, in RESPONSE_NAMES order.
        writer.name("id");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, parentFragment.id);
        writer.name("description");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, parentFragment.description);
    }
}
