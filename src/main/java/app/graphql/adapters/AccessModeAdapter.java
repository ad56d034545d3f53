package app.graphql.adapters;

import api.AdapterContext;
import api.JsonAdapter2;
import json.JsonReader2;
import json.JsonWriter2;
import kotlin.jvm.internal.Intrinsics;
import model.AccessMode;

/**
 * Maps between AccessMode and its raw string form.
 */
public final class AccessModeAdapter implements JsonAdapter2 {
    public static final AccessModeAdapter INSTANCE = new AccessModeAdapter();

    @Override
    public Object fromJson(JsonReader2 reader, AdapterContext customScalarAdapters) {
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
    public void toJson(JsonWriter2 writer, AdapterContext customScalarAdapters, Object obj) {
        AccessMode value = (AccessMode) obj;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        // Writes rawValue, so UNKNOWN__ writes whatever rawValue it has.
        writer.value(value.rawValue);
    }
}
