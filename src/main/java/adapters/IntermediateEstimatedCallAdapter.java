package adapters;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import app.graphql.transit.IntermediateEstimatedCall;
import graphql.adapters.EstimatedCallWithQuayAdapter;
import java.util.List;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import no.calvadex.mobile.reise.graphql.fragment.EstimatedCallWithQuayFragment;

/**
 * Adapter for each entry of a leg's intermediate calls, shaped like the from and to calls:
 * __typename plus the estimated call with quay fragment.
 */
public final class IntermediateEstimatedCallAdapter implements Adapter {
    public static final IntermediateEstimatedCallAdapter INSTANCE = new IntermediateEstimatedCallAdapter();
    public static final List RESPONSE_NAMES = CollectionsKt.listOf("__typename");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        EstimatedCallWithQuayFragment estimatedCallWithQuayFragment;
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String typename = null;
        while (true) {
            // Only __typename is selected; any other name ends this first pass.
            if (reader.selectName(RESPONSE_NAMES) != 0) {
                break;
            }
            typename = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
        }
        // the fragment reads the same object again from its start
        reader.rewind();
        // Reads the rewound object in full, so fields seen before __typename are not lost.
        estimatedCallWithQuayFragment = EstimatedCallWithQuayAdapter.fromJson(reader, customScalarAdapters);
        // A missing __typename fails here, after the fragment has already been read.
        Intrinsics.checkNotNull(typename);
        return new IntermediateEstimatedCall(typename, estimatedCallWithQuayFragment);
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        IntermediateEstimatedCall intermediateEstimatedCall = (IntermediateEstimatedCall) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(intermediateEstimatedCall, "value");
        writer.name("__typename");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, intermediateEstimatedCall.typename);
        List list = EstimatedCallWithQuayAdapter.RESPONSE_NAMES;
        // Writes the fragment fields into the same object right after __typename.
        EstimatedCallWithQuayAdapter.toJson(writer, customScalarAdapters, intermediateEstimatedCall.estimatedCallWithQuayFragment);
    }
}
