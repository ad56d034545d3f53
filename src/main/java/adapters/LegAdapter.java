package adapters;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import no.calvadex.mobile.reise.graphql.SingleModeTripQuery$Leg;
import no.calvadex.mobile.reise.graphql.type.Mode;
import app.graphql.transit.PointsOnLink;

/**
 * Reads one trip leg with its times, mode, distance and optional encoded path.
 */
public final class LegAdapter implements i6.a_2 {
    public static final LegAdapter INSTANCE = new LegAdapter();

    public static final List RESPONSE_NAMES = CollectionsKt.listOf(new String[]{"aimedStartTime", "aimedEndTime", "mode", "distance", "pointsOnLink"});

    @Override
    public final Object b(m6.d_2 reader, i6.n_2 customScalarAdapters) {

        Object aimedStartTime = (Object)null;

        Object aimedEndTime = (Object)null;

        Mode mode = (Mode)null;
        Double distance = (Double)null;
        PointsOnLink pointsOnLink = (PointsOnLink)null;

        while(true) {
            switch (reader.p0(RESPONSE_NAMES)) {
                case 0:
                    Object dateTime = i6.d_2.d.b(reader, customScalarAdapters);

                    aimedStartTime = dateTime;
                    break;
                case 1:
                    dateTime = i6.d_2.d.b(reader, customScalarAdapters);

                    aimedEndTime = dateTime;
                    break;
                case 2:
                    // The mode is read as a raw string, and a null value fails the check below.
                    String rawMode = reader.z();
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
                    // The distance is read by the adapter in i6.d_2.b and is required below.
                    Double parsedDistance = (Double)i6.d_2.b.b(reader, customScalarAdapters);

                    distance = parsedDistance;
                    break;
                case 4:
                    PointsOnLink parsedPoints
                            = (PointsOnLink)i6.d_2.b(new i6.v_2(PointsOnLinkAdapter.INSTANCE, false)).b(reader, customScalarAdapters);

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
    public final void k(m6.e_2 writer, i6.n_2 customScalarAdapters, Object value) {
        SingleModeTripQuery$Leg value2 = (SingleModeTripQuery$Leg)value;

        writer.c1("aimedStartTime");
        i6.d_2.d.k(writer, customScalarAdapters, value2.aimedStartTime);


        writer.c1("aimedEndTime");
        i6.d_2.d.k(writer, customScalarAdapters, value2.aimedEndTime);


        writer.c1("mode");
        Mode modeValue = value2.mode;
        // The mode's rawValue is written, so UNKNOWN__ is written as its own raw value, not the
        // one received.
        writer.d0(modeValue.rawValue);

        writer.c1("distance");
        i6.d_2.b.k(writer, customScalarAdapters, value2.distance);


        writer.c1("pointsOnLink");
        i6.d_2.b(new i6.v_2(PointsOnLinkAdapter.INSTANCE, false)).k(writer, customScalarAdapters, value2.pointsOnLink);
    }
}
