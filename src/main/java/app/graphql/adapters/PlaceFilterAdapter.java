/*
 * Writes a Location2 filter as the name, place and coordinates fields of a GraphQL input object,
 * always in that order, and throws IllegalStateException on any read. Each field passes through
 * PresentAdapter, which unwraps the Present, and NullableAdapter, which writes JSON null for a
 * null payload; coordinates also go through ObjectAdapter so the pairs CoordinatesAdapter writes
 * get their braces. The outer braces of this object are not written here.
 */
package app.graphql.adapters;

import java.io.IOException;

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
import model.Location2;

public final class PlaceFilterAdapter implements Adapter {
    public static final PlaceFilterAdapter INSTANCE = new PlaceFilterAdapter();

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        throw new IllegalStateException("Input type used in output position");
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) throws IOException {
        Location2 value = (Location2) obj;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        // Only values that are a Present are written; any other Optional leaves the key absent
        // rather than sending null.
        Optional input = value.name;
        if (input instanceof Present) {
            writer.name("name");
            // A Present holding null is written as an explicit null, so the key appears with no
            // string; otherwise StringAdapter writes the text.
            new PresentAdapter(new NullableAdapter(Adapters.StringAdapter)).toJson(writer, customScalarAdapters, (Present) input);
        }

        input = value.place;
        if (input instanceof Present) {
            writer.name("place");
            new PresentAdapter(new NullableAdapter(Adapters.StringAdapter)).toJson(writer, customScalarAdapters, (Present) input);
        }

        input = value.coordinates;
        if (input instanceof Present) {
            writer.name("coordinates");
            // The false flag asks ObjectAdapter not to buffer; it opens an object, lets
            // CoordinatesAdapter write latitude and longitude, then closes it.
            new PresentAdapter(new NullableAdapter(new ObjectAdapter(CoordinatesAdapter.INSTANCE, false))).toJson(writer, customScalarAdapters, (Present) input);
        }

    }
}
