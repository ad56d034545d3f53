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
 * Reads and writes an info link with a required uri and an optional label.
 */
public final class LinkAdapter implements Adapter {
  public static final LinkAdapter INSTANCE = new LinkAdapter();

  public static final List responseNames = CollectionsKt.listOf(new String[]{"uri", "label"});

  @Override
  public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
    InfoLink2 value2 = (InfoLink2) value;
    Intrinsics.checkNotNullParameter(writer, "writer");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    Intrinsics.checkNotNullParameter(value2, "value");
    writer.name("uri");
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value2.uri);
    writer.name("label");
    // The label goes through a different adapter from uri, so it may be null.
    Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value2.label);
  }

  @Override
  public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
    Intrinsics.checkNotNullParameter(reader, "reader");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    String uri = null;
    String label = null;
    while (true) {
      int selectResult = reader.selectName(responseNames);
      if (selectResult == 0) {
        uri = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
      } else if (selectResult != 1) {
        Intrinsics.checkNotNull(uri);
        return new InfoLink2(uri, label);
      } else {
        label = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
      }
    }
  }
}
