/*
 * Writes a Modes value as a GraphQL input object and throws IllegalStateException on any read. The
 * three mode fields are written through AccessModeAdapter as rawValue strings, and transportModes
 * as an array of nested objects, each built by TransportFilterAdapter inside an ObjectAdapter that
 * adds that object's braces. Fields are emitted in a fixed order, and the outer braces are not
 * written here.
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
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.Optional.Present;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;
import model.Modes;

/**
 * Writes a trip modes input. Each of its four fields is written only when it is a Present, and
 * omitted otherwise.
 */
public final class TripModesAdapter implements Adapter {
    public static final TripModesAdapter INSTANCE = new TripModesAdapter();

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        throw new IllegalStateException("Input type used in output position");
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        Modes value = (Modes) obj;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        Optional input = value.accessMode;
        if (input instanceof Present) {
            writer.name("accessMode");
            // accessMode, egressMode and directMode all use AccessModeAdapter, so each must hold
            // an AccessMode, and a Present of null becomes an explicit JSON null.
            new PresentAdapter(new NullableAdapter(AccessModeAdapter.INSTANCE)).toJson(writer, customScalarAdapters, (Present) input);
        }

        input = value.egressMode;
        if (input instanceof Present) {
            writer.name("egressMode");
            new PresentAdapter(new NullableAdapter(AccessModeAdapter.INSTANCE)).toJson(writer, customScalarAdapters, (Present) input);
        }

        input = value.directMode;
        if (input instanceof Present) {
            writer.name("directMode");
            new PresentAdapter(new NullableAdapter(AccessModeAdapter.INSTANCE)).toJson(writer, customScalarAdapters, (Present) input);
        }

        input = value.transportModes;
        if (input instanceof Present) {
            writer.name("transportModes");
            // For a Present list of two TransportModes this writes an array of two objects, each
            // holding only the keys whose values are Present; an element with none becomes an
            // empty object.
            new PresentAdapter(new NullableAdapter(new ListAdapter(new ObjectAdapter(TransportFilterAdapter.INSTANCE, false)))).toJson(writer, customScalarAdapters, (Present) input);
        }

    }
}
