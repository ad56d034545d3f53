package graphql.adapters;

import app.ticket4.CollectionFactory;
import api.AdapterContext;
import api.Adapters;
import api.JsonAdapter2;
import api.ScalarAdapter;
import runtime.Intrinsics;
import java.util.List;
import json.JsonReader2;
import json.JsonWriter2;

/**
 * Reads and writes a ValidityPeriod. Times are kept as untyped nullable values with no conversion.
 */
public final class TimeRangeAdapter implements JsonAdapter2 {
    public static final TimeRangeAdapter INSTANCE = new TimeRangeAdapter();
    public static final List RESPONSE_NAMES = CollectionFactory.listOf(new String[]{"startTime", "endTime"});

    @Override
    public final Object fromJson(JsonReader2 reader, AdapterContext customScalarAdapters) {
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
                endTime = Adapters.nullableAnyAdapter.fromJson(reader, customScalarAdapters);
                continue;
            }
            startTime = Adapters.nullableAnyAdapter.fromJson(reader, customScalarAdapters);
        }
    }

    @Override
    public final void toJson(JsonWriter2 writer, AdapterContext customScalarAdapters, Object o) {
        ValidityPeriod validityPeriod = (ValidityPeriod) o;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(validityPeriod, "value");
        // Both keys are always written, with an explicit null when a time is missing.
        writer.name("startTime");
        ScalarAdapter adapter = Adapters.nullableAnyAdapter;
        adapter.toJson(writer, customScalarAdapters, validityPeriod.startTime);
        writer.name("endTime");
        adapter.toJson(writer, customScalarAdapters, validityPeriod.endTime);
    }
}
