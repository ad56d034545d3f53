package graphql.adapters;

import app.ticket4.CollectionFactory;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import no.calvadex.mobile.reise.graphql.fragment.QuayFragment;

/**
 * Reads a quay as a __typename plus a quay fragment taken from the same JSON object.
 */
public final class QuayWrapperAdapter implements Adapter {
    public static final QuayWrapperAdapter INSTANCE = new QuayWrapperAdapter();
    public static final List RESPONSE_NAMES = CollectionFactory.listOf("__typename");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String typename = null;
        // Only __typename is picked out here; the loop stops at the first other name.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            typename = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
        }
        // The fragment adapter reads the same object again from its start.
        reader.rewind();
        QuayFragment quayFragment = QuayAdapter2.readQuayFragment(reader, customScalarAdapters);
        // __typename is required; a quay object without it fails here.
        Intrinsics.checkNotNull(typename);
        return new QuayWrapper(typename, quayFragment);
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        QuayWrapper quayWrapper = (QuayWrapper) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(quayWrapper, "value");
        writer.name("__typename");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, quayWrapper.typename);
        List list = QuayAdapter2.RESPONSE_NAMES;
        // The fragment fields are written flat into the same object after __typename.
        QuayAdapter2.writeQuayFragment(writer, customScalarAdapters, quayWrapper.quayFragment);
    }
}
