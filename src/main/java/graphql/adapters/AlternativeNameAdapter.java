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
 * Reads and writes a Description: a __typename followed by a multilingual string from the same
 * JSON object.
 */
public final class AlternativeNameAdapter implements Adapter {
  public static final AlternativeNameAdapter INSTANCE = new AlternativeNameAdapter();

  public static final List responseNames = CollectionsKt.listOf("__typename");

  @Override
  public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
    Description value2 = (Description) value;
    Intrinsics.checkNotNullParameter(writer, "writer");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    Intrinsics.checkNotNullParameter(value2, "value");
    writer.name("__typename");
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value2.typename);
    // This local is unused; the multilingual string is written after __typename in the same
    // object.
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
    // Only __typename is selected before the rewind; a repeated key keeps the last value.
    while (reader.selectName(responseNames) == 0) {
      s = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
    }
    // Rewind so the fragment adapter reads the same object
    reader.rewind();
    MultilingualString multilingualString =
        MultilingualStringAdapter.readMultilingualString(reader,
            customScalarAdapters);
    // The required-typename check follows the fragment read, so the whole object is consumed
    // before a missing __typename is reported.
    Intrinsics.checkNotNull(s);
    return new Description(s, multilingualString);
  }
}
