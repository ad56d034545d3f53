package graphql.adapters;

import app.ticket4.CollectionFactory;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.Adapter;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import no.calvadex.mobile.reise.graphql.fragment.SituationFragment;

/**
 * Wraps a situation fragment with its "__typename"; the same JSON object is read twice, first for
 * the type name and then for the fragment.
 */
public final class TypedSituationAdapter implements Adapter {
    public static final TypedSituationAdapter INSTANCE = new TypedSituationAdapter();
    public static final List RESPONSE_NAMES = CollectionFactory.singletonList("__typename");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String typename = null;
        // Only "__typename" is matched here; the loop stops at the first other key.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            typename = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
        }
        // Read the same object again as the situation fragment
        reader.rewind();
        SituationFragment fragment = SituationFragmentAdapter.readSituationFragment(reader, customScalarAdapters);
        // Checked after the fragment read, so a missing "__typename" fails only after the fragment
        // has been parsed.
        Intrinsics.checkNotNull(typename);
        return new Situation3(typename, fragment);
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object o) {
        Situation3 situation3 = (Situation3) o;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(situation3, "value");
        // The fragment's keys follow "__typename" in the same object, not inside a nested one.
        writer.name("__typename");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, situation3.typename);
        List responseNames = SituationFragmentAdapter.RESPONSE_NAMES;
        SituationFragmentAdapter.writeSituationFragment(writer, customScalarAdapters, situation3.situationFragment);
    }
}
