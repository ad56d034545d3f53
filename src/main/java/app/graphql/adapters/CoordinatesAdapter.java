package app.graphql.adapters;

import api.AdapterContext;
import api.Adapters;
import api.JsonAdapter2;
import json.JsonReader2;
import json.JsonWriter2;
import kotlin.jvm.internal.Intrinsics;
import model.InputCoordinates;

/**
 * Writes a coordinates input object. Both fields are always written, latitude first and then
 * longitude.
 */
public final class CoordinatesAdapter implements JsonAdapter2 {
    public static final CoordinatesAdapter INSTANCE = new CoordinatesAdapter();

    @Override
    public Object fromJson(JsonReader2 reader, AdapterContext customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Coordinates are only ever sent, so reading them is rejected.
        throw new IllegalStateException("Input type used in output position");
    }

    @Override
    public void toJson(JsonWriter2 writer, AdapterContext customScalarAdapters, Object obj) {
        InputCoordinates value = (InputCoordinates) obj;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        writer.name("latitude");
        // Each coordinate goes through the generic scalar adapter; no range check is made here.
        Adapters.SCALAR.toJson(writer, customScalarAdapters, value.latitude);
        writer.name("longitude");
        Adapters.SCALAR.toJson(writer, customScalarAdapters, value.longitude);
    }
}
