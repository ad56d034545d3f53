package adapters;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import app.graphql.transit.ToEstimatedCall;
import graphql.adapters.EstimatedCallWithQuayAdapter;
import java.util.List;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import no.calvadex.mobile.reise.graphql.fragment.EstimatedCallWithQuayFragment;

/**
 * Adapter for a leg's to call, shaped like the from call: __typename plus the estimated call with
 * quay fragment.
 */
public final class ToEstimatedCallAdapter implements Adapter {
    public static final ToEstimatedCallAdapter INSTANCE = new ToEstimatedCallAdapter();
    public static final List RESPONSE_NAMES = CollectionsKt.listOf("__typename");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        EstimatedCallWithQuayFragment estimatedCallWithQuayFragment;
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String typename = null;
        while (true) {
            // Only __typename is selected; the first other name ends the pass.
            if (reader.selectName(RESPONSE_NAMES) != 0) {
                break;
            }
            typename = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
        }
        // the fragment reads the same object again from its start
        reader.rewind();
        // Depends on the rewind above; without it, fields before __typename would be missing.
        estimatedCallWithQuayFragment = EstimatedCallWithQuayAdapter.fromJson(reader, customScalarAdapters);
        // Checked after the fragment is read, so a missing __typename fails late.
        Intrinsics.checkNotNull(typename);
        return new ToEstimatedCall(typename, estimatedCallWithQuayFragment);
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        ToEstimatedCall toEstimatedCall = (ToEstimatedCall) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(toEstimatedCall, "value");
        writer.name("__typename");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, toEstimatedCall.typename);
        List list = EstimatedCallWithQuayAdapter.RESPONSE_NAMES;
        // Fragment fields follow __typename inside the same object.
        EstimatedCallWithQuayAdapter.toJson(writer, customScalarAdapters, toEstimatedCall.estimatedCallWithQuayFragment);
    }
}
