package app.graphql.adapters;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;
import model.StatusEnum;

/**
 * Maps between StatusEnum and its raw string. An unknown string returns UNKNOWN__.
 */
public final class StatusEnumAdapter implements Adapter {
    public static final StatusEnumAdapter INSTANCE = new StatusEnumAdapter();

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // A null string fails the null check on the next line; only non-null strings are matched.
        Object result = reader.nextString();
        Intrinsics.checkNotNull(result);
        StatusEnum.Companion companion = StatusEnum.Companion;
        StatusEnum[] entries = StatusEnum.values();
        int i = 0;

        for(int length = entries.length; i < length; ++i) {
            StatusEnum it = entries[i];
            if (Intrinsics.areEqual(it.rawValue, result)) {
                result = it;
                return result == null ? StatusEnum.UNKNOWN__ : (StatusEnum)result;
            }
        }

        result = null;
        return result == null ? StatusEnum.UNKNOWN__ : (StatusEnum)result;
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) {
        StatusEnum value = (StatusEnum) obj;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        // Output is rawValue, which is the inverse of the lookup in fromJson.
        writer.value(value.rawValue);
    }
}
