package app.graphql.adapters;

import api.AdapterContext;
import api.JsonAdapter2;
import common.HashCodeHelper;
import json.JsonReader2;
import json.JsonWriter2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Neither reading nor writing produces a value. fromJson always throws, and toJson never returns
 * normally.
 */
public final class VoidAdapter implements JsonAdapter2 {
    public static final VoidAdapter INSTANCE = new VoidAdapter();

    @Override
    public Object fromJson(JsonReader2 reader, AdapterContext customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        throw new IllegalStateException("Input type used in output position");
    }

    @Override
    public void toJson(JsonWriter2 writer, AdapterContext customScalarAdapters, Object value) {
        HashCodeHelper.check(value);
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        // The null check is passed null on purpose, so this line throws before the following throw
        // null is reached.
        Intrinsics.checkNotNullParameter((Object) null, "value");
        throw null;
    }
}
