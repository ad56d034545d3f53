package graphql.adapters;

import app.ticket4.CollectionFactory;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

/**
 * Adapter for a destination display holding only a nullable frontText.
 */
public final class DestinationDisplayAdapter implements Adapter {
    public static final DestinationDisplayAdapter INSTANCE = new DestinationDisplayAdapter();
    public static final List RESPONSE_NAMES = CollectionFactory.listOf("frontText");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String frontText = null;
        // The loop ends on the first name other than frontText; a missing frontText leaves it
        // null.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            frontText = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
        }
        return new DestinationDisplay(frontText);
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        DestinationDisplay destinationDisplay = (DestinationDisplay) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(destinationDisplay, "value");
        writer.name("frontText");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, destinationDisplay.frontText);
    }
}
