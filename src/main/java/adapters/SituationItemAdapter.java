package adapters;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import graphql.adapters.SituationFragmentAdapter;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import no.calvadex.mobile.reise.graphql.fragment.SituationFragment;
import transit.Situation;

/**
 * Reads a situation object as its __typename plus a SituationFragment drawn from the same fields.
 */
public final class SituationItemAdapter implements Adapter {
    public static final SituationItemAdapter INSTANCE = new SituationItemAdapter();

    public static final List RESPONSE_NAMES = CollectionsKt.listOf("__typename");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {

        String typename = null;

        // The loop only extracts __typename; the fragment adapter handles the other fields.
        while(reader.selectName(RESPONSE_NAMES) == 0) {
            Adapter stringAdapter = Adapters.StringAdapter;

            typename = (String)stringAdapter.fromJson(reader, customScalarAdapters);
        }

        // The fragment is read from the start of the same object
        reader.rewind();

        // The reader must be rewound first, or the fragment adapter would start after __typename
        // and miss fields.
        SituationFragment situationFragment
                = SituationFragmentAdapter.read(reader, customScalarAdapters);

        // A situation object without __typename fails here.
        Intrinsics.checkNotNull(typename);
        return new Situation((String)typename, situationFragment);
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {

        Situation value2 = (Situation)value;

        writer.name("__typename");

        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value2.typename);
        List tmp = SituationFragmentAdapter.RESPONSE_NAMES;

        SituationFragmentAdapter.write(writer, customScalarAdapters, value2.situationFragment);
    }
}
