package adapters;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import app.graphql.transit.Situation3;
import graphql.adapters.SituationFragmentAdapter;
import java.util.List;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import no.calvadex.mobile.reise.graphql.fragment.SituationFragment;

/**
 * Adapter for each entry of a leg's situations: __typename plus the situation fragment fields.
 */
public final class SituationAdapter implements Adapter {
    public static final SituationAdapter INSTANCE = new SituationAdapter();
    public static final List RESPONSE_NAMES = CollectionsKt.listOf("__typename");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        SituationFragment situationFragment;
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String typename = null;
        while (true) {
            // Only __typename is read before rewinding.
            if (reader.selectName(RESPONSE_NAMES) != 0) {
                break;
            }
            typename = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
        }
        // the fragment reads the same object again from its start
        reader.rewind();
        // Reads the rewound object again, so fields seen before __typename reach the fragment.
        situationFragment = SituationFragmentAdapter.readSituationFragment(reader, customScalarAdapters);
        // A missing __typename fails here, after the fragment is built.
        Intrinsics.checkNotNull(typename);
        return new Situation3(typename, situationFragment);
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        Situation3 situation3 = (Situation3) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(situation3, "value");
        writer.name("__typename");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, situation3.typename);
        List list = SituationFragmentAdapter.RESPONSE_NAMES;
        // Writes the fragment fields into the same object as __typename.
        SituationFragmentAdapter.writeSituationFragment(writer, customScalarAdapters, situation3.situationFragment);
    }
}
