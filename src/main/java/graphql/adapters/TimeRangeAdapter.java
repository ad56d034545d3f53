package graphql.adapters;

import app.ticket4.CollectionFactory;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.NullableAdapter;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

/**
 * Reads and writes a ValidityPeriod. Times are kept as untyped nullable values with no conversion.
 */
public final class TimeRangeAdapter implements Adapter {
    public static final TimeRangeAdapter INSTANCE = new TimeRangeAdapter();
    public static final List RESPONSE_NAMES = CollectionFactory.listOf(new String[]{"startTime", "endTime"});

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Object startTime = null;
        Object endTime = null;
        while (true) {
            int index = reader.selectName(RESPONSE_NAMES);
            if (index != 0) {
                // Any other key ends the object. Both times may be absent and stay null.
                if (index != 1) {
                    return new ValidityPeriod(startTime, endTime);
                }
                endTime = Adapters.NullableAnyAdapter.fromJson(reader, customScalarAdapters);
                continue;
            }
            startTime = Adapters.NullableAnyAdapter.fromJson(reader, customScalarAdapters);
        }
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object o) {
        ValidityPeriod validityPeriod = (ValidityPeriod) o;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(validityPeriod, "value");
        // Both keys are always written, with an explicit null when a time is missing.
        writer.name("startTime");
        NullableAdapter adapter = Adapters.NullableAnyAdapter;
        adapter.toJson(writer, customScalarAdapters, validityPeriod.startTime);
        writer.name("endTime");
        adapter.toJson(writer, customScalarAdapters, validityPeriod.endTime);
    }
}
