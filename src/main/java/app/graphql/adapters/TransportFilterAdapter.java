/*
 * Writes a TransportModes entry as a GraphQL input object with transportMode and transportSubModes
 * fields, each only when it is a Present; reading throws IllegalStateException. TripModesAdapter
 * wraps this adapter in an ObjectAdapter, which supplies the braces, and applies it to every
 * element of its transportModes list.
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
import model.TransportModes;

public final class TransportFilterAdapter implements Adapter {
    public static final TransportFilterAdapter INSTANCE = new TransportFilterAdapter();

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        throw new IllegalStateException("Input type used in output position");
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        TransportModes value = (TransportModes) obj;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        Optional input = value.transportMode;
        if (input instanceof Present) {
            writer.name("transportMode");
            // The mode goes through TransportModeAdapter, so it is written as its rawValue string,
            // or as JSON null when the Present holds null.
            new PresentAdapter(new NullableAdapter(TransportModeAdapter.INSTANCE)).toJson(writer, customScalarAdapters, (Present) input);
        }

        input = value.transportSubModes;
        if (input instanceof Present) {
            writer.name("transportSubModes");
            // Each sub-mode element is cast by StatusEnumAdapter, so the list must hold StatusEnum
            // values; each is written as its rawValue inside a JSON array.
            new PresentAdapter(new NullableAdapter(new ListAdapter(StatusEnumAdapter.INSTANCE))).toJson(writer, customScalarAdapters, (Present) input);
        }

    }
}
