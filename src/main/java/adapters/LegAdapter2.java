package adapters;

import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.NullableAdapter;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import app.graphql.transit.FromEstimatedCall;
import app.graphql.transit.PointsOnLink2;
import app.graphql.transit.ServiceJourney2;
import app.graphql.transit.ToEstimatedCall;
import java.util.List;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import no.calvadex.mobile.reise.graphql.TripsQuery$Leg;
import no.calvadex.mobile.reise.graphql.type.Mode;

/**
 * Reads and writes one leg of a trip pattern; the field order in RESPONSE_NAMES sets the case
 * numbers in fromJson.
 */
public final class LegAdapter2 implements Adapter {
    public static final LegAdapter2 INSTANCE = new LegAdapter2();
    /**
     * Adding or reordering names here shifts the switch cases in fromJson and must be matched
     * there.
     */
    public static final List RESPONSE_NAMES = CollectionsKt.listOf("aimedStartTime", "expectedStartTime", "aimedEndTime", "expectedEndTime", "mode", "realtime", "distance", "serviceJourney", "pointsOnLink", "fromEstimatedCall", "toEstimatedCall", "intermediateEstimatedCalls", "situations");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Boolean realtime = null;
        Double distance = null;
        // The four times are kept as untyped values from AnyAdapter, not parsed into dates.
        Object aimedStartTime = null;
        Object expectedStartTime = null;
        Object aimedEndTime = null;
        Object expectedEndTime = null;
        Mode mode = null;
        ServiceJourney2 serviceJourney = null;
        PointsOnLink2 pointsOnLink = null;
        FromEstimatedCall fromEstimatedCall = null;
        ToEstimatedCall toEstimatedCall = null;
        List intermediateEstimatedCalls = null;
        List situations = null;
        while (true) {
            // Any result outside 0..12 ends the object and builds the leg from what has been read
            // so far.
            switch (reader.selectName(RESPONSE_NAMES)) {
                case 0:
                    aimedStartTime = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                case 1:
                    expectedStartTime = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                case 2:
                    aimedEndTime = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                case 3:
                    expectedEndTime = Adapters.AnyAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                case 4: {
                    // Mode is read as a raw string and matched by rawValue; a JSON null makes the
                    // check below fail.
                    String rawValue = reader.nextString();
                    Intrinsics.checkNotNull(rawValue);
                    Mode.Companion.getClass();
                    Mode[] modes = Mode.values();
                    int length = modes.length;
                    int i = 0;
                    // Linear search over Mode.values(); the first value whose rawValue matches
                    // wins.
                    while (true) {
                        if (i >= length) {
                            mode = null;
                            break;
                        }
                        mode = modes[i];
                        if (Intrinsics.areEqual(mode.rawValue, rawValue)) {
                            break;
                        }
                        i++;
                    }
                    // values the schema does not know yet
                    if (mode == null) {
                        mode = Mode.UNKNOWN__;
                    }
                    continue;
                }
                case 5:
                    realtime = (Boolean) Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                case 6:
                    distance = (Double) Adapters.DoubleAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                case 7:
                    // Nullable objects: a JSON null here leaves the field null and passes the
                    // checks below.
                    serviceJourney = (ServiceJourney2) new NullableAdapter(new ObjectAdapter(ServiceJourneyAdapter.INSTANCE, true)).fromJson(reader, customScalarAdapters);
                    continue;
                case 8:
                    pointsOnLink = (PointsOnLink2) new NullableAdapter(new ObjectAdapter(PointsOnLinkAdapter2.INSTANCE, false)).fromJson(reader, customScalarAdapters);
                    continue;
                case 9:
                    fromEstimatedCall = (FromEstimatedCall) new NullableAdapter(new ObjectAdapter(FromEstimatedCallAdapter.INSTANCE, true)).fromJson(reader, customScalarAdapters);
                    continue;
                case 10:
                    toEstimatedCall = (ToEstimatedCall) new NullableAdapter(new ObjectAdapter(ToEstimatedCallAdapter.INSTANCE, true)).fromJson(reader, customScalarAdapters);
                    continue;
                case 11:
                    // The list must be present, but unlike stopPlacesByBbox its entries are not
                    // wrapped in nullable.
                    intermediateEstimatedCalls = (List) new ListAdapter(new ObjectAdapter(IntermediateEstimatedCallAdapter.INSTANCE, true)).fromJson(reader, customScalarAdapters);
                    continue;
                case 12:
                    situations = (List) new ListAdapter(new ObjectAdapter(SituationAdapter.INSTANCE, true)).fromJson(reader, customScalarAdapters);
                    continue;
                // Every required field is checked only here, once the object ends, so the first
                // missing one throws; serviceJourney, pointsOnLink and the two calls may stay
                // null.
                default:
                    Intrinsics.checkNotNull(aimedStartTime);
                    Intrinsics.checkNotNull(expectedStartTime);
                    Intrinsics.checkNotNull(aimedEndTime);
                    Intrinsics.checkNotNull(expectedEndTime);
                    Intrinsics.checkNotNull(mode);
                    Intrinsics.checkNotNull(realtime);
                    // Unboxed only after the check, so a missing realtime or distance fails the
                    // check rather than throwing on unboxing.
                    boolean realtimeValue = realtime.booleanValue();
                    Intrinsics.checkNotNull(distance);
                    double distanceValue = distance.doubleValue();
                    Intrinsics.checkNotNull(intermediateEstimatedCalls);
                    Intrinsics.checkNotNull(situations);
                    return new TripsQuery$Leg(aimedStartTime, expectedStartTime, aimedEndTime, expectedEndTime, mode, realtimeValue, distanceValue, serviceJourney, pointsOnLink, fromEstimatedCall, toEstimatedCall, intermediateEstimatedCalls, situations);
            }
        }
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        TripsQuery$Leg leg = (TripsQuery$Leg) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(leg, "value");
        writer.name("aimedStartTime");
        Adapters.AnyAdapter.toJson(writer, customScalarAdapters, leg.aimedStartTime);
        writer.name("expectedStartTime");
        Adapters.AnyAdapter.toJson(writer, customScalarAdapters, leg.expectedStartTime);
        writer.name("aimedEndTime");
        Adapters.AnyAdapter.toJson(writer, customScalarAdapters, leg.aimedEndTime);
        writer.name("expectedEndTime");
        Adapters.AnyAdapter.toJson(writer, customScalarAdapters, leg.expectedEndTime);
        writer.name("mode");
        Mode modeValue = leg.mode;
        // Writes the enum's rawValue, so UNKNOWN__ is written with its own rawValue, not the
        // string that was read.
        Intrinsics.checkNotNullParameter(modeValue, "value");
        writer.value(modeValue.rawValue);
        writer.name("realtime");
        Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, Boolean.valueOf(leg.realtime));
        writer.name("distance");
        Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, Double.valueOf(leg.distance));
        writer.name("serviceJourney");
        new NullableAdapter(new ObjectAdapter(ServiceJourneyAdapter.INSTANCE, true)).toJson(writer, customScalarAdapters, leg.serviceJourney);
        writer.name("pointsOnLink");
        new NullableAdapter(new ObjectAdapter(PointsOnLinkAdapter2.INSTANCE, false)).toJson(writer, customScalarAdapters, leg.pointsOnLink);
        writer.name("fromEstimatedCall");
        new NullableAdapter(new ObjectAdapter(FromEstimatedCallAdapter.INSTANCE, true)).toJson(writer, customScalarAdapters, leg.fromEstimatedCall);
        writer.name("toEstimatedCall");
        new NullableAdapter(new ObjectAdapter(ToEstimatedCallAdapter.INSTANCE, true)).toJson(writer, customScalarAdapters, leg.toEstimatedCall);
        writer.name("intermediateEstimatedCalls");
        new ListAdapter(new ObjectAdapter(IntermediateEstimatedCallAdapter.INSTANCE, true)).toJson(writer, customScalarAdapters, leg.intermediateEstimatedCalls);
        writer.name("situations");
        new ListAdapter(new ObjectAdapter(SituationAdapter.INSTANCE, true)).toJson(writer, customScalarAdapters, leg.situations);
    }
}
