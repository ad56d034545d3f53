package adapters;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import app.graphql.transit.StopPlacesByBbox;
import graphql.adapters.StopPlaceWithQuaysFragmentAdapter;
import java.util.List;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import no.calvadex.mobile.reise.graphql.fragment.StopPlaceWithQuaysFragment;

/**
 * Adapter for one stop place entry: a __typename plus the fields read by the stop place fragment
 * from the same object.
 */
public final class StopPlaceWithQuaysAdapter implements Adapter {
    public static final StopPlaceWithQuaysAdapter INSTANCE = new StopPlaceWithQuaysAdapter();
    public static final List RESPONSE_NAMES = CollectionsKt.listOf("__typename");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        StopPlaceWithQuaysFragment stopPlaceWithQuaysFragment;
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String typename = null;
        while (true) {
            // Only __typename is read in this pass; the loop stops at the first name it does not
            // select.
            if (reader.selectName(RESPONSE_NAMES) != 0) {
                break;
            }
            typename = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
        }
        // the fragment reads the same object again from its start
        reader.rewind();
        // Runs after rewind so the fragment adapter sees every field of the object, including
        // those skipped above.
        stopPlaceWithQuaysFragment = StopPlaceWithQuaysFragmentAdapter.fromJson(reader, customScalarAdapters);
        // Checked after the fragment is read, so a missing __typename fails only once the whole
        // object has been consumed.
        Intrinsics.checkNotNull(typename);
        return new StopPlacesByBbox(typename, stopPlaceWithQuaysFragment);
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        StopPlacesByBbox stopPlacesByBbox = (StopPlacesByBbox) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(stopPlacesByBbox, "value");
        writer.name("__typename");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, stopPlacesByBbox.typename);
        List list = StopPlaceWithQuaysFragmentAdapter.RESPONSE_NAMES;
        // Fragment fields are written into the same object right after __typename, without a
        // nested object.
        StopPlaceWithQuaysFragmentAdapter.write(writer, customScalarAdapters, stopPlacesByBbox.stopPlaceWithQuaysFragment);
    }
}
