package graphql.adapters;

import app.ticket4.CollectionFactory;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import no.calvadex.mobile.reise.graphql.fragment.SituationFragment;

/**
 * Reads a situation as a __typename plus a situation fragment taken from the same JSON object.
 */
public final class SituationWrapperAdapter implements Adapter {
    public static final SituationWrapperAdapter INSTANCE = new SituationWrapperAdapter();
    public static final List RESPONSE_NAMES = CollectionFactory.listOf("__typename");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String typename = null;
        // Only __typename is matched; reading stops at the first other name.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            typename = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
        }
        // The fragment adapter reads the same object again from its start.
        reader.rewind();
        SituationFragment situationFragment = SituationFragmentAdapter.readSituationFragment(reader, customScalarAdapters);
        // __typename is required; a situation object without it fails here.
        Intrinsics.checkNotNull(typename);
        return new SituationWrapper(typename, situationFragment);
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        SituationWrapper situationWrapper = (SituationWrapper) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(situationWrapper, "value");
        writer.name("__typename");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, situationWrapper.typename);
        List list = SituationFragmentAdapter.RESPONSE_NAMES;
        // Fragment fields follow __typename inside the same object.
        SituationFragmentAdapter.writeSituationFragment(writer, customScalarAdapters, situationWrapper.situationFragment);
    }
}
