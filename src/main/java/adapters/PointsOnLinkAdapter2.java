package adapters;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import app.graphql.transit.PointsOnLink2;
import java.util.List;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapter for a leg's pointsOnLink object, whose only field, points, may be null.
 */
public final class PointsOnLinkAdapter2 implements Adapter {
    public static final PointsOnLinkAdapter2 INSTANCE = new PointsOnLinkAdapter2();
    public static final List RESPONSE_NAMES = CollectionsKt.listOf("points");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String points = null;
        while (true) {
            // Any name other than points ends the loop.
            int index = reader.selectName(RESPONSE_NAMES);
            if (index != 0) {
                break;
            }
            // points may be absent or null; in both cases the result holds null and no check
            // fails.
            points = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
        }
        return new PointsOnLink2(points);
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        PointsOnLink2 pointsOnLink2 = (PointsOnLink2) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(pointsOnLink2, "value");
        writer.name("points");
        // A null points is written as an explicit JSON null, not left out.
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, pointsOnLink2.points);
    }
}
