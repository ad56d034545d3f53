package adapters;

import com.apollographql.apollo3.api.Adapter;

import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import no.calvadex.mobile.reise.graphql.SingleModeTripQuery$TripPattern;

/**
 * Reads one trip pattern with its expected times, duration and legs.
 */
public final class TripPatternAdapter implements Adapter {
    public static final TripPatternAdapter INSTANCE = new TripPatternAdapter();

    public static final List RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"expectedStartTime", "expectedEndTime", "duration",
            "legs"});

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {

        Object expectedStartTime = (Object)null;
        Object expectedEndTime = (Object)null;

        Object duration = (Object)null;
        List legs = null;

        while(true) {
            // The case numbers follow the order of RESPONSE_NAMES, so adding a field there
            // requires a matching case.
            switch (reader.selectName(RESPONSE_NAMES)) {
                case 0:
                    // Both expected times go through the adapter in Adapters.AnyAdapter and are kept as
                    // untyped objects.
                    Object scalar = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters);

                    expectedStartTime = scalar;
                    break;
                case 1:
                    scalar = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters);

                    expectedEndTime = scalar;
                    break;
                case 2:
                    // Duration goes through a different adapter, Adapters.NullableAnyAdapter, and may stay null.
                    scalar = Adapters.NullableAnyAdapter.fromJson(reader, customScalarAdapters);

                    duration = scalar;
                    break;
                case 3:
                    // Each leg is a non-null nested object read by LegAdapter.
                    List parsedLegs = new ListAdapter(new ObjectAdapter(LegAdapter.INSTANCE, false)).fromJson(reader, customScalarAdapters);

                    legs = parsedLegs;
                    break;
                default:
                    // Start time, end time and legs are required; a missing duration is passed on
                    // as null.
                    Intrinsics.checkNotNull(expectedStartTime);
                    Intrinsics.checkNotNull(expectedEndTime);
                    Intrinsics.checkNotNull(legs);
                    return new SingleModeTripQuery$TripPattern((Object)expectedStartTime, (Object)expectedEndTime, duration, legs);
            }
        }

    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        SingleModeTripQuery$TripPattern value2 = (SingleModeTripQuery$TripPattern)value;

        writer.name("expectedStartTime");
        Adapters.AnyAdapter.toJson(writer, customScalarAdapters, value2.expectedStartTime);


        writer.name("expectedEndTime");
        Adapters.AnyAdapter.toJson(writer, customScalarAdapters, value2.expectedEndTime);


        writer.name("duration");
        Adapters.NullableAnyAdapter.toJson(writer, customScalarAdapters, value2.duration);


        writer.name("legs");
        new ListAdapter(new ObjectAdapter(LegAdapter.INSTANCE, false)).d(writer, customScalarAdapters, value2.legs);
    }
}
