package adapters;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.AdapterContext;
import com.apollographql.apollo3.api.BooleanExpression;
import com.apollographql.apollo3.api.BooleanExpressions;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import graphql.adapters.StopPlaceWithQuaysAdapter;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import no.calvadex.mobile.reise.graphql.fragment.StopPlaceWithQuaysFragment;
import transit.Place;

/**
 * Reads a place as its __typename plus a stop place fragment, which is filled only when the type
 * condition holds.
 */
public final class StopPlaceAdapter implements Adapter {
    public static final StopPlaceAdapter INSTANCE = new StopPlaceAdapter();

    public static final List RESPONSE_NAMES = CollectionsKt.listOf("__typename");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {

        StopPlaceWithQuaysFragment stopPlaceWithQuaysFragment = null;
        String __typename = (String)null;

        // Only __typename is read here; the fragment fields are read afterwards from a rewound
        // reader.
        while(reader.selectName(RESPONSE_NAMES) == 0) {
            Adapter stringAdapter = Adapters.StringAdapter;

            __typename = (String)stringAdapter.fromJson(reader, customScalarAdapters);
        }

        // Without a typename the type condition cannot be evaluated, so a missing __typename
        // throws.
        if (__typename == null) {
            throw new IllegalStateException("__typename was not found".toString());
        } else {
            // The stop place fragment is only read when the typename matches its possible types
            String[] possibleTypes = {"StopPlace"};
            BooleanExpression condition = BooleanExpressions.possibleTypes(possibleTypes);
            AdapterContext adapterContext = customScalarAdapters.getAdapterContext();
            // Only variables whose value is exactly Boolean.FALSE count as false variables;
            // AdapterContext.variables() collects them (an empty set when there are none).
            if (BooleanExpressions.evaluate(condition, adapterContext.variables(), __typename, adapterContext, null)) {
                // Rewinding lets the fragment adapter see every field of the object, including
                // those after __typename.
                reader.rewind();
                stopPlaceWithQuaysFragment = StopPlaceWithQuaysAdapter.read(reader, customScalarAdapters);
            }

            return new Place((String)__typename, stopPlaceWithQuaysFragment);
        }
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        Place value2 = (Place)value;

        writer.name("__typename");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value2.__typename);

        StopPlaceWithQuaysFragment stopPlaceWithQuaysFragment = value2.stopPlaceWithQuaysFragment;
        // A place whose typename did not match has no fragment, so only __typename is written.
        if (stopPlaceWithQuaysFragment != null) {
            StopPlaceWithQuaysAdapter.write(writer, customScalarAdapters, stopPlaceWithQuaysFragment);
        }
    }
}
