package graphql.adapters;

import app.ticket4.CollectionFactory;
import api.AdapterContext;
import api.Adapters;
import api.JsonAdapter2;
import runtime.Intrinsics;
import java.util.List;
import json.JsonReader2;
import json.JsonWriter2;
import no.calvadex.mobile.reise.graphql.fragment.SituationFragment;

/**
 * Wraps a situation fragment with its "__typename"; the same JSON object is read twice, first for
 * the type name and then for the fragment.
 */
public final class TypedSituationAdapter implements JsonAdapter2 {
    public static final TypedSituationAdapter INSTANCE = new TypedSituationAdapter();
    public static final List RESPONSE_NAMES = CollectionFactory.singletonList("__typename");

    @Override
    public final Object fromJson(JsonReader2 reader, AdapterContext customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String typename = null;
        // Only "__typename" is matched here; the loop stops at the first other key.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            typename = (String) Adapters.stringAdapter.fromJson(reader, customScalarAdapters);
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
    public final void toJson(JsonWriter2 writer, AdapterContext customScalarAdapters, Object o) {
        Situation3 situation3 = (Situation3) o;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(situation3, "value");
        // The fragment's keys follow "__typename" in the same object, not inside a nested one.
        writer.name("__typename");
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, situation3.typename);
        List responseNames = SituationFragmentAdapter.RESPONSE_NAMES;
        SituationFragmentAdapter.writeSituationFragment(writer, customScalarAdapters, situation3.situationFragment);
    }
}
