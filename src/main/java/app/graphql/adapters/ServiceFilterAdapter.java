package app.graphql.adapters;

import api.AdapterContext;
import api.Adapters;
import api.InputValue;
import api.JsonAdapter2;
import api.Ticket;
import json.JsonReader2;
import json.JsonWriter2;
import kotlin.jvm.internal.Intrinsics;
import model.InputBanned;

/**
 * Writes the service filter input object. Reading is never supported because this type only goes
 * out in requests.
 */
public final class ServiceFilterAdapter implements JsonAdapter2 {
    public static final ServiceFilterAdapter INSTANCE = new ServiceFilterAdapter();

    @Override
    public Object fromJson(JsonReader2 reader, AdapterContext customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // Input types are only ever written, so reading one is a usage error.
        throw new IllegalStateException("Input type used in output position");
    }

    @Override
    public void toJson(JsonWriter2 writer, AdapterContext customScalarAdapters, Object obj) {
        InputBanned value = (InputBanned) obj;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        // A field is written only when its value is a Ticket. Any other InputValue leaves the key
        // out of the JSON entirely, which is different from sending an explicit null.
        InputValue input = value.lines;
        if (input instanceof Ticket) {
            writer.name("lines");
            // Each list field is a nullable list of strings. The same pattern repeats for every
            // field below, and the fields are written in this fixed order.
            Adapters.nullable(Adapters.nonNull(Adapters.list(Adapters.STRING))).toJson(writer, customScalarAdapters, (Ticket) input);
        }

        input = value.authorities;
        if (input instanceof Ticket) {
            writer.name("authorities");
            Adapters.nullable(Adapters.nonNull(Adapters.list(Adapters.STRING))).toJson(writer, customScalarAdapters, (Ticket) input);
        }

        input = value.quays;
        if (input instanceof Ticket) {
            writer.name("quays");
            Adapters.nullable(Adapters.nonNull(Adapters.list(Adapters.STRING))).toJson(writer, customScalarAdapters, (Ticket) input);
        }

        input = value.quaysHard;
        if (input instanceof Ticket) {
            writer.name("quaysHard");
            Adapters.nullable(Adapters.nonNull(Adapters.list(Adapters.STRING))).toJson(writer, customScalarAdapters, (Ticket) input);
        }

        input = value.serviceJourneys;
        if (input instanceof Ticket) {
            writer.name("serviceJourneys");
            Adapters.nullable(Adapters.nonNull(Adapters.list(Adapters.STRING))).toJson(writer, customScalarAdapters, (Ticket) input);
        }

        input = value.rentalNetworks;
        if (input instanceof Ticket) {
            writer.name("rentalNetworks");
            Adapters.nullable(Adapters.nonNull(Adapters.list(Adapters.STRING))).toJson(writer, customScalarAdapters, (Ticket) input);
        }

    }
}
