package app.graphql.adapters;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;
import model.AccessMode;

/**
 * Maps between AccessMode and its raw string form.
 */
public final class AccessModeAdapter implements Adapter {
    public static final AccessModeAdapter INSTANCE = new AccessModeAdapter();

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // A JSON null fails the null check on the next line instead of mapping to UNKNOWN__.
        Object result = reader.nextString();
        Intrinsics.checkNotNull(result);
        AccessMode.Companion companion = AccessMode.Companion;
        AccessMode[] entries = AccessMode.values();
        int i = 0;

        // Linear search on rawValue. The first match wins, and a string with no match becomes
        // UNKNOWN__ rather than an error.
        for(int length = entries.length; i < length; ++i) {
            AccessMode it = entries[i];
            if (Intrinsics.areEqual(it.rawValue, result)) {
                result = it;
                return result == null ? AccessMode.UNKNOWN__ : (AccessMode)result;
            }
        }

        result = null;
        return result == null ? AccessMode.UNKNOWN__ : (AccessMode)result;
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) {
        AccessMode value = (AccessMode) obj;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        // Writes rawValue, so UNKNOWN__ writes whatever rawValue it has.
        writer.value(value.rawValue);
    }
}
