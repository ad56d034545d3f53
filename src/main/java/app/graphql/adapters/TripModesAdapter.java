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
import model.Modes;

/**
 * Writes a trip modes input. Each of its four fields is written only when it is a Ticket, and
 * omitted otherwise.
 */
public final class TripModesAdapter implements JsonAdapter2 {
    public static final TripModesAdapter INSTANCE = new TripModesAdapter();

    @Override
    public Object fromJson(JsonReader2 reader, AdapterContext customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        throw new IllegalStateException("Input type used in output position");
    }

    @Override
    public void toJson(JsonWriter2 writer, AdapterContext customScalarAdapters, Object obj) {
        Modes value = (Modes) obj;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        InputValue input = value.accessMode;
        if (input instanceof Ticket) {
            writer.name("accessMode");
            // The access, egress and direct modes all share AccessModeAdapter and are written as
            // their raw strings.
            Adapters.nullable(Adapters.nonNull(AccessModeAdapter.INSTANCE)).toJson(writer, customScalarAdapters, (Ticket) input);
        }

        input = value.egressMode;
        if (input instanceof Ticket) {
            writer.name("egressMode");
            Adapters.nullable(Adapters.nonNull(AccessModeAdapter.INSTANCE)).toJson(writer, customScalarAdapters, (Ticket) input);
        }

        input = value.directMode;
        if (input instanceof Ticket) {
            writer.name("directMode");
            Adapters.nullable(Adapters.nonNull(AccessModeAdapter.INSTANCE)).toJson(writer, customScalarAdapters, (Ticket) input);
        }

        input = value.transportModes;
        if (input instanceof Ticket) {
            writer.name("transportModes");
            // Each list element is a nested transport filter object, written by
            // TransportFilterAdapter.
            Adapters.nullable(Adapters.nonNull(Adapters.list(Adapters.nonNull(new ObjectAdapter(TransportFilterAdapter.INSTANCE, false))))).toJson(writer, customScalarAdapters, (Ticket) input);
        }

    }
}
