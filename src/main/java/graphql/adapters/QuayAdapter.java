package graphql.adapters;

import com.apollographql.apollo3.api.Adapter;

import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import no.calvadex.mobile.reise.graphql.fragment.QuayFragment;

/**
 * Reads a quay as its __typename followed by the quay fragment taken from the same JSON object.
 */
public final class QuayAdapter implements Adapter {
  public static final QuayAdapter INSTANCE = new QuayAdapter();

  public static final List responseNames = CollectionsKt.listOf("__typename");

  @Override
  public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
    QuayWithFragment value2 = (QuayWithFragment) value;
    Intrinsics.checkNotNullParameter(writer, "writer");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    Intrinsics.checkNotNullParameter(value2, "value");
    writer.name("__typename");
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value2.typename);
    // This local is unused; the quay fragment is written straight after __typename into the same
    // object.
    List responseNames2 =
        QuayAdapter2.RESPONSE_NAMES;
    QuayAdapter2.writeQuayFragment(writer, customScalarAdapters, value2.quayFragment);
  }

  @Override
  public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
    Intrinsics.checkNotNullParameter(reader, "reader");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    String typename = null;
    // Only __typename is selected; other keys are left for the fragment reader after the rewind.
    while (reader.selectName(responseNames) == 0) {
      typename = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
    }
    // Rewind so the fragment adapter reads the same object
    reader.rewind();
    QuayFragment quayFragment = QuayAdapter2.readQuayFragment(reader,
        customScalarAdapters);
    // The typename check comes after reading the fragment, so a missing __typename fails only
    // after the fragment has been parsed.
    Intrinsics.checkNotNull(typename);
    return new QuayWithFragment(typename, quayFragment);
  }
}
