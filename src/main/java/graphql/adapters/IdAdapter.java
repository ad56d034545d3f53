package graphql.adapters;

import com.apollographql.apollo3.api.Adapter;

import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Reads and writes the one-field object carrying only an id, producing a Quay2.
 */
public final class IdAdapter implements Adapter {
  public static final IdAdapter INSTANCE = new IdAdapter();

  public static final List responseNames = CollectionsKt.listOf("id");

  @Override
  public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
    Quay2 value2 = (Quay2) value;
    Intrinsics.checkNotNullParameter(writer, "writer");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    Intrinsics.checkNotNullParameter(value2, "value");
    writer.name("id");
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value2.id);
  }

  @Override
  public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
    Intrinsics.checkNotNullParameter(reader, "reader");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    String id = null;
    // Keeps reading while the selector matches "id"; a repeated id key leaves the last value.
    while (reader.selectName(responseNames) == 0) {
      id = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
    }
    // A missing id fails here instead of producing a Quay2 with a null id.
    Intrinsics.checkNotNull(id);
    return new Quay2(id);
  }
}
