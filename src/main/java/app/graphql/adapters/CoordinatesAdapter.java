package app.graphql.adapters;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;
import model.InputCoordinates;

/**
 * Writes a coordinates input object. Both fields are always written, latitude first and then
 * longitude.
 */
public final class CoordinatesAdapter implements Adapter {
    public static final CoordinatesAdapter INSTANCE = new CoordinatesAdapter();

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Coordinates are only ever sent, so reading them is rejected.
        throw new IllegalStateException("Input type used in output position");
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) {
        InputCoordinates value = (InputCoordinates) obj;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("latitude");
        // Each coordinate goes through the generic scalar adapter; no range check is made here.
        Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.latitude);
        writer.name("longitude");
        Adapters.DoubleAdapter.toJson(writer, customScalarAdapters, value.longitude);
    }
}
