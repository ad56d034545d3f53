package adapters;

import com.apollographql.apollo3.api.ListAdapter;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import java.util.List;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import no.calvadex.mobile.reise.graphql.TripsQuery$TripPattern;

/**
 * Reads and writes one trip pattern; the nested ifs map selectName results 0..3 to the names in
 * RESPONSE_NAMES.
 */
public final class TripPatternAdapter2 implements Adapter {
    public static final TripPatternAdapter2 INSTANCE = new TripPatternAdapter2();
    /**
     * Reordering these names changes which branch in fromJson reads each field.
     */
    public static final List RESPONSE_NAMES = CollectionsKt.listOf("expectedStartTime", "expectedEndTime", "duration", "legs");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Object expectedStartTime = null;
        Object expectedEndTime = null;
        // duration is read with the nullable int adapter and is never checked, so it may stay
        // null.
        Integer duration = null;
        List list = null;
        while (true) {
            int index = reader.selectName(RESPONSE_NAMES);
            if (index != 0) {
                // Results 1, 2 and 3 go to expectedEndTime, duration and legs; anything else ends
                // the object.
                if (index != 1) {
                    if (index != 2) {
                        if (index != 3) {
                            // Start time, end time and legs are required; the first one missing
                            // throws here.
                            Intrinsics.checkNotNull(expectedStartTime);
                            Intrinsics.checkNotNull(expectedEndTime);
                            Intrinsics.checkNotNull(list);
                            return new TripsQuery$TripPattern(expectedStartTime, expectedEndTime, duration, list);
                        }
                        // Legs are read one after another by LegAdapter2.
                        list = (List) new ListAdapter(new ObjectAdapter(LegAdapter2.INSTANCE, false)).fromJson(reader, customScalarAdapters);
                    } else {
                        duration = (Integer) Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters);
                    }
                } else {
                    expectedEndTime = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters);
                }
            } else {
                expectedStartTime = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters);
            }
        }
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        TripsQuery$TripPattern tripPattern = (TripsQuery$TripPattern) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(tripPattern, "value");
        writer.name("expectedStartTime");
        Adapters.AnyAdapter.toJson(writer, customScalarAdapters, tripPattern.expectedStartTime);
        writer.name("expectedEndTime");
        Adapters.AnyAdapter.toJson(writer, customScalarAdapters, tripPattern.expectedEndTime);
        writer.name("duration");
        Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, tripPattern.duration);
        writer.name("legs");
        new ListAdapter(new ObjectAdapter(LegAdapter2.INSTANCE, false)).toJson(writer, customScalarAdapters, tripPattern.legs);
    }
}
