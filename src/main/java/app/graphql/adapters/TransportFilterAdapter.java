package app.graphql.adapters;

import api.AdapterContext;
import api.Adapters;
import api.InputValue;
import api.JsonAdapter2;
import api.Ticket;
import json.JsonReader2;
import json.JsonWriter2;
import kotlin.jvm.internal.Intrinsics;
import model.TransportModes;

/**
 * Writes a transport filter input, holding one mode and optionally its sub-modes.
 */
public final class TransportFilterAdapter implements JsonAdapter2 {
    public static final TransportFilterAdapter INSTANCE = new TransportFilterAdapter();

    @Override
    public Object fromJson(JsonReader2 reader, AdapterContext customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        throw new IllegalStateException("Input type used in output position");
    }

    @Override
    public void toJson(JsonWriter2 writer, AdapterContext customScalarAdapters, Object obj) {
        TransportModes value = (TransportModes) obj;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        InputValue input = value.transportMode;
        if (input instanceof Ticket) {
            writer.name("transportMode");
            // The mode is written as its raw string by TransportModeAdapter.
            Adapters.nullable(Adapters.nonNull(TransportModeAdapter.INSTANCE)).toJson(writer, customScalarAdapters, (Ticket) input);
        }

        input = value.transportSubModes;
        if (input instanceof Ticket) {
            writer.name("transportSubModes");
            // Sub-modes are a list of non-null StatusEnum values, and each one is written as its
            // rawValue.
            Adapters.nullable(Adapters.nonNull(Adapters.list(Adapters.nonNull(StatusEnumAdapter.INSTANCE)))).toJson(writer, customScalarAdapters, (Ticket) input);
        }

    }
}
