package app.graphql.adapters;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.jvm.internal.Intrinsics;
import model.LevelEnum;

/**
 * Maps between LevelEnum and its raw string. An unknown string returns UNKNOWN__.
 */
public final class LevelEnumAdapter implements Adapter {
    public static final LevelEnumAdapter INSTANCE = new LevelEnumAdapter();

    @Override
    public Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // A null string fails the null check on the next line; only non-null strings are matched.
        Object result = reader.nextString();
        Intrinsics.checkNotNull(result);
        LevelEnum.Companion companion = LevelEnum.Companion;
        LevelEnum[] entries = LevelEnum.values();
        int i = 0;

        for(int length = entries.length; i < length; ++i) {
            LevelEnum it = entries[i];
            if (Intrinsics.areEqual(it.rawValue, result)) {
                result = it;
                return result == null ? LevelEnum.UNKNOWN__ : (LevelEnum)result;
            }
        }

        result = null;
        return result == null ? LevelEnum.UNKNOWN__ : (LevelEnum)result;
    }

    @Override
    public void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object obj) {
        LevelEnum value = (LevelEnum) obj;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        // Output is rawValue, which is the inverse of the lookup in fromJson.
        writer.value(value.rawValue);
    }
}
