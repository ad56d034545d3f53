package adapters;

import com.apollographql.apollo3.api.Adapter;

import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import no.calvadex.mobile.reise.graphql.SingleModeTripQuery$Leg;
import no.calvadex.mobile.reise.graphql.type.Mode;
import app.graphql.transit.PointsOnLink;

/**
 * Reads one trip leg with its times, mode, distance and optional encoded path.
 */
public final class LegAdapter implements Adapter {
    public static final LegAdapter INSTANCE = new LegAdapter();

    public static final List RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"aimedStartTime", "aimedEndTime", "mode", "distance", "pointsOnLink"});

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {

        Object aimedStartTime = (Object)null;

        Object aimedEndTime = (Object)null;

        Mode mode = (Mode)null;
        Double distance = (Double)null;
        PointsOnLink pointsOnLink = (PointsOnLink)null;

        while(true) {
            switch (reader.selectName(RESPONSE_NAMES)) {
                case 0:
                    Object dateTime = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters);

                    aimedStartTime = dateTime;
                    break;
                case 1:
                    dateTime = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters);

                    aimedEndTime = dateTime;
                    break;
                case 2:
                    // The mode is read as a raw string, and a null value fails the check below.
                    String rawMode = reader.nextString();
                    Intrinsics.checkNotNull(rawMode);

                    Mode[] values = Mode.values();
                    Mode[] candidates = values;

                    int index = 0;

                    int count = values.length;

                    // Raw values without a matching constant become UNKNOWN__
                    Mode candidate;
                    // A linear search over Mode.values() compares each constant's rawValue with
                    // the string read.
                    while(true) {
                        if (index >= count) {
                            candidate = (Mode)null;
                            break;
                        }

                        candidate = candidates[index];

                        if (Intrinsics.areEqual(candidate.rawValue, rawMode)) {
                            break;
                        }

                        ++index;
                    }

                    // An unrecognized mode becomes UNKNOWN__ instead of failing, so new server
                    // values still parse.
                    if (candidate == null) {
                        candidate = Mode.UNKNOWN__;
                    }

                    mode = candidate;
                    break;
                case 3:
                    // The distance is read by the adapter in Adapters.DoubleAdapter and is required below.
                    Double parsedDistance = (Double)Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters);

                    distance = parsedDistance;
                    break;
                case 4:
                    PointsOnLink parsedPoints
                            = (PointsOnLink)new NullableAdapter(new ObjectAdapter(PointsOnLinkAdapter.INSTANCE, false)).fromJson(reader, customScalarAdapters);

                    pointsOnLink = parsedPoints;
                    break;
                default:
                    // Start time, end time, mode and distance are required; pointsOnLink may be
                    // null.
                    Intrinsics.checkNotNull(aimedStartTime);
                    Intrinsics.checkNotNull(aimedEndTime);
                    Intrinsics.checkNotNull(mode);
                    Intrinsics.checkNotNull(distance);
                    return new SingleModeTripQuery$Leg((Object)aimedStartTime, (Object)aimedEndTime, mode, (Double)distance, pointsOnLink);
            }
        }
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        SingleModeTripQuery$Leg value2 = (SingleModeTripQuery$Leg)value;

        writer.name("aimedStartTime");
        Adapters.AnyAdapter.toJson(writer, customScalarAdapters, value2.aimedStartTime);


        writer.name("aimedEndTime");
        Adapters.AnyAdapter.toJson(writer, customScalarAdapters, value2.aimedEndTime);


        writer.name("mode");
        Mode modeValue = value2.mode;
        // The mode's rawValue is written, so UNKNOWN__ is written as its own raw value, not the
        // one received.
        writer.value(modeValue.rawValue);

        writer.name("distance");
        Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value2.distance);


        writer.name("pointsOnLink");
        new NullableAdapter(new ObjectAdapter(PointsOnLinkAdapter.INSTANCE, false)).toJson(writer, customScalarAdapters, value2.pointsOnLink);
    }
}
