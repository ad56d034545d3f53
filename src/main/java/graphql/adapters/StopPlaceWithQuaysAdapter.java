package graphql.adapters;

import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.NullableAdapter;

import app.ticket4.CollectionFactory;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import no.calvadex.mobile.reise.graphql.fragment.StopPlaceWithQuaysFragment;

/**
 * Reads a stop place with its quays, then hands the same object to the stop place fragment reader.
 */
public abstract class StopPlaceWithQuaysAdapter implements Adapter {
    public static final List RESPONSE_NAMES = CollectionFactory.listOf("__typename", "quays");

    public static StopPlaceWithQuaysFragment read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String typename = null;
        List quays = null;
        while (true) {
            int index = reader.selectName(RESPONSE_NAMES);
            if (index != 0) {
                // Any name other than __typename or quays ends this loop, so those two should come
                // before the other stop place fields to be seen.
                if (index != 1) {
                    // The stop place fragment reads the same object again from its start.
                    reader.rewind();
                    StopPlaceFragment stopPlaceFragment = StopPlaceFragmentAdapter.readStopPlaceFragment(reader, customScalarAdapters);
                    // __typename is required; quays may stay null.
                    Intrinsics.checkNotNull(typename);
                    return new StopPlaceWithQuaysFragment(typename, quays, stopPlaceFragment);
                }
                ObjectAdapter objectAdapter = new ObjectAdapter(QuayWrapperAdapter.INSTANCE, true);
                // Both the quay list and each element may be null.
                quays = (List) new NullableAdapter(new ListAdapter(new NullableAdapter(objectAdapter))).fromJson(reader, customScalarAdapters);
            } else {
                typename = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            }
        }
    }

    public static void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, StopPlaceWithQuaysFragment value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("__typename");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.typename);
        writer.name("quays");
        new NullableAdapter(new ListAdapter(new NullableAdapter(new ObjectAdapter(QuayWrapperAdapter.INSTANCE, true)))).toJson(writer, customScalarAdapters, value.quays);
        List list = StopPlaceFragmentAdapter.RESPONSE_NAMES;
        // Stop place fragment fields are written into the same object after quays.
        StopPlaceFragmentAdapter.writeStopPlaceFragment(writer, customScalarAdapters, value.stopPlaceFragment);
    }
}
