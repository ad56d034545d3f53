package graphql.adapters;

import app.ticket4.CollectionFactory;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.NullableAdapter;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

/**
 * Reads and writes a Presentation as an object with "colour" and "textColour", both nullable
 * strings.
 */
public final class ColourPairAdapter implements Adapter {
    public static final ColourPairAdapter INSTANCE = new ColourPairAdapter();
    public static final List RESPONSE_NAMES = CollectionFactory.listOf(new String[]{"colour", "textColour"});

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String colour = null;
        String textColour = null;
        while (true) {
            int index = reader.selectName(RESPONSE_NAMES);
            // selectName gives the index in RESPONSE_NAMES; any other result ends the object, so
            // absent keys stay null rather than failing.
            if (index != 0) {
                if (index != 1) {
                    return new Presentation(colour, textColour);
                }
                textColour = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                continue;
            }
            colour = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
        }
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object o) {
        Presentation presentation = (Presentation) o;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(presentation, "value");
        // Both keys are always written, with an explicit null when a field is null.
        writer.name("colour");
        NullableAdapter adapter = Adapters.NullableStringAdapter;
        adapter.toJson(writer, customScalarAdapters, presentation.colour);
        writer.name("textColour");
        adapter.toJson(writer, customScalarAdapters, presentation.textColour);
    }
}
