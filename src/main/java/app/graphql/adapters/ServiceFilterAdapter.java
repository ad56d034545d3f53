/*
 * Writes an InputBanned as a GraphQL input object made of six optional lists of strings, in a
 * fixed order, and throws IllegalStateException on any read. Every field uses the same chain:
 * PresentAdapter unwraps the Present, NullableAdapter writes null for a null payload, and
 * ListAdapter writes a JSON array whose elements go through StringAdapter. The braces around the
 * object are not written here.
 */
package app.graphql.adapters;

import java.io.IOException;

import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.PresentAdapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.Optional;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Optional.Present;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;
import model.InputBanned;

public final class ServiceFilterAdapter implements Adapter {
    public static final ServiceFilterAdapter INSTANCE = new ServiceFilterAdapter();

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        throw new IllegalStateException("Input type used in output position");
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        InputBanned value = (InputBanned) obj;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        // A field is written only when its value is a Present. Any other Optional leaves the key
        // out of the JSON entirely, which is different from sending an explicit null.
        Optional input = value.lines;
        if (input instanceof Present) {
            writer.name("lines");
            // For a Present of the list [A, B] this writes "lines":["A","B"]; a Present of null
            // writes "lines":null, and a Present of an empty list writes "lines":[].
            new PresentAdapter(new NullableAdapter(new ListAdapter(Adapters.StringAdapter))).toJson(writer, customScalarAdapters, (Present) input);
        }

        input = value.authorities;
        if (input instanceof Present) {
            writer.name("authorities");
            new PresentAdapter(new NullableAdapter(new ListAdapter(Adapters.StringAdapter))).toJson(writer, customScalarAdapters, (Present) input);
        }

        input = value.quays;
        if (input instanceof Present) {
            writer.name("quays");
            new PresentAdapter(new NullableAdapter(new ListAdapter(Adapters.StringAdapter))).toJson(writer, customScalarAdapters, (Present) input);
        }

        input = value.quaysHard;
        if (input instanceof Present) {
            // quays and quaysHard are separate keys with the same shape; a list given for one is
            // never written under the other.
            writer.name("quaysHard");
            new PresentAdapter(new NullableAdapter(new ListAdapter(Adapters.StringAdapter))).toJson(writer, customScalarAdapters, (Present) input);
        }

        input = value.serviceJourneys;
        if (input instanceof Present) {
            writer.name("serviceJourneys");
            new PresentAdapter(new NullableAdapter(new ListAdapter(Adapters.StringAdapter))).toJson(writer, customScalarAdapters, (Present) input);
        }

        input = value.rentalNetworks;
        if (input instanceof Present) {
            // A new adapter chain is built for each written field on every call; none is kept in a
            // field.
            writer.name("rentalNetworks");
            new PresentAdapter(new NullableAdapter(new ListAdapter(Adapters.StringAdapter))).toJson(writer, customScalarAdapters, (Present) input);
        }

    }
}
