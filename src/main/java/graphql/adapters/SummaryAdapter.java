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
 * Reads and writes an Advice: a __typename followed by a multilingual string from the same JSON
 * object.
 */
public final class SummaryAdapter implements Adapter {
  public static final SummaryAdapter INSTANCE = new SummaryAdapter();

  public static final List responseNames = CollectionsKt.listOf("__typename");

  @Override
  public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
    Advice value2 = (Advice) value;
    Intrinsics.checkNotNullParameter(writer, "writer");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    Intrinsics.checkNotNullParameter(value2, "value");
    writer.name("__typename");
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value2.typename);
    // This local is unused; the multilingual string fields are written after __typename into the
    // same object.
    List responseNames2 =
        MultilingualStringAdapter.RESPONSE_NAMES;
    MultilingualStringAdapter.writeMultilingualString(writer, customScalarAdapters,
        value2.multilingualString);
  }

  @Override
  public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
    Intrinsics.checkNotNullParameter(reader, "reader");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    String s = null;
    // Only __typename is matched here; the remaining keys are read after the rewind.
    while (reader.selectName(responseNames) == 0) {
      s = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
    }
    // Rewind so the fragment adapter reads the same object
    reader.rewind();
    MultilingualString multilingualString =
        MultilingualStringAdapter.readMultilingualString(reader,
            customScalarAdapters);
    // A missing __typename fails here, after the multilingual string has already been read.
    Intrinsics.checkNotNull(s);
    return new Advice(s, multilingualString);
  }
}
