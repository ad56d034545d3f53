package adapters;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import app.graphql.transit.FromEstimatedCall;
import graphql.adapters.EstimatedCallWithQuayAdapter;
import java.util.List;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import no.calvadex.mobile.reise.graphql.fragment.EstimatedCallWithQuayFragment;

/**
 * Adapter for a leg's from call: __typename plus the fields of the estimated call with quay
 * fragment.
 */
public final class FromEstimatedCallAdapter implements Adapter {
    public static final FromEstimatedCallAdapter INSTANCE = new FromEstimatedCallAdapter();
    public static final List RESPONSE_NAMES = CollectionsKt.listOf("__typename");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        EstimatedCallWithQuayFragment estimatedCallWithQuayFragment;
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String typename = null;
        while (true) {
            // Only __typename is selected; the first other name ends this pass.
            if (reader.selectName(RESPONSE_NAMES) != 0) {
                break;
            }
            typename = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
        }
        // the fragment reads the same object again from its start
        reader.rewind();
        // Depends on the rewind above to read the whole object again, fields before and after
        // __typename included.
        estimatedCallWithQuayFragment = EstimatedCallWithQuayAdapter.fromJson(reader, customScalarAdapters);
        // Checked after the fragment is read, so a missing __typename fails only once the object
        // has been consumed.
        Intrinsics.checkNotNull(typename);
        return new FromEstimatedCall(typename, estimatedCallWithQuayFragment);
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        FromEstimatedCall fromEstimatedCall = (FromEstimatedCall) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(fromEstimatedCall, "value");
        writer.name("__typename");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, fromEstimatedCall.typename);
        List list = EstimatedCallWithQuayAdapter.RESPONSE_NAMES;
        // Fragment fields are written into the same object after __typename.
        EstimatedCallWithQuayAdapter.toJson(writer, customScalarAdapters, fromEstimatedCall.estimatedCallWithQuayFragment);
    }
}
