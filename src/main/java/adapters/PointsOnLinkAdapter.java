package adapters;

import com.apollographql.apollo3.api.Adapter;

import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.util.List;

import kotlin.collections.CollectionsKt;
import app.graphql.transit.PointsOnLink;

/**
 * Reads the encoded "points" string of a leg's path.
 */
public final class PointsOnLinkAdapter implements Adapter {
    public static final PointsOnLinkAdapter INSTANCE = new PointsOnLinkAdapter();

    public static final List RESPONSE_NAMES = CollectionsKt.listOf("points");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {

        String points = (String)null;

        while(reader.selectName(RESPONSE_NAMES) == 0) {
            // Points is read by the adapter held in Adapters.NullableStringAdapter.
            String parsed = (String)Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);

            points = parsed;
        }

        // A missing field gives a PointsOnLink with null points.
        return new PointsOnLink((String)points);
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        PointsOnLink value2 = (PointsOnLink)value;

        writer.name("points");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value2.points);
    }
}
