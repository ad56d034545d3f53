package app.graphql.adapters;

import api.AdapterContext;
import api.Adapters;
import api.InputValue;
import api.JsonAdapter2;
import api.ObjectAdapter;
import api.Ticket;
import json.JsonReader2;
import json.JsonWriter2;
import kotlin.jvm.internal.Intrinsics;
import model.Location2;

/**
 * Writes a place filter input. The name, place and coordinates fields are each optional.
 */
public final class PlaceFilterAdapter implements JsonAdapter2 {
    public static final PlaceFilterAdapter INSTANCE = new PlaceFilterAdapter();

    @Override
    public Object fromJson(JsonReader2 reader, AdapterContext customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        throw new IllegalStateException("Input type used in output position");
    }

    @Override
    public void toJson(JsonWriter2 writer, AdapterContext customScalarAdapters, Object obj) {
        Location2 value = (Location2) obj;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        // Only values that are a Ticket are written; any other InputValue leaves the key absent
        // rather than sending null.
        InputValue input = value.name;
        if (input instanceof Ticket) {
            writer.name("name");
            Adapters.nullable(Adapters.STRING).toJson(writer, customScalarAdapters, (Ticket) input);
        }

        input = value.place;
        if (input instanceof Ticket) {
            writer.name("place");
            Adapters.nullable(Adapters.STRING).toJson(writer, customScalarAdapters, (Ticket) input);
        }

        input = value.coordinates;
        if (input instanceof Ticket) {
            writer.name("coordinates");
            // Nested coordinates go through CoordinatesAdapter, which always writes both latitude
            // and longitude.
            Adapters.nullable(Adapters.nonNull(new ObjectAdapter(CoordinatesAdapter.INSTANCE, false))).toJson(writer, customScalarAdapters, (Ticket) input);
        }

    }
}
