package app.graphql.adapters;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;
import no.calvadex.mobile.reise.graphql.type.TransportMode;

/**
 * Maps between TransportMode and its raw string form, in the same way as the other enum adapters.
 */
public final class TransportModeAdapter implements Adapter {
    public static final TransportModeAdapter INSTANCE = new TransportModeAdapter();

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Object result = reader.nextString();
        Intrinsics.checkNotNull(result);
        TransportMode.Companion companion = TransportMode.Companion;
        TransportMode[] entries = TransportMode.values();
        int i = 0;

        // Strings the app does not recognise return UNKNOWN__, so a new value from the server does
        // not cause a failure.
        for(int length = entries.length; i < length; ++i) {
            TransportMode it = entries[i];
            if (Intrinsics.areEqual(it.rawValue, result)) {
                result = it;
                return result == null ? TransportMode.UNKNOWN__ : (TransportMode)result;
            }
        }

        result = null;
        return result == null ? TransportMode.UNKNOWN__ : (TransportMode)result;
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) {
        TransportMode value = (TransportMode) obj;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        // Writes the raw string, not the enum name, so the output matches what the server sent.
        writer.value(value.rawValue);
    }
}
