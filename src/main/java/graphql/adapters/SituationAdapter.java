package graphql.adapters;

import com.apollographql.apollo3.api.Adapter;

import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import no.calvadex.mobile.reise.graphql.fragment.SituationFragment;

/**
 * Reads a situation as its __typename followed by the situation fragment taken from the same JSON
 * object.
 */
public final class SituationAdapter implements Adapter {
  public static final SituationAdapter INSTANCE = new SituationAdapter();

  public static final List responseNames = CollectionsKt.listOf("__typename");

  @Override
  public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
    Situation2 value2 = (Situation2) value;
    Intrinsics.checkNotNullParameter(writer, "writer");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    Intrinsics.checkNotNullParameter(value2, "value");
    writer.name("__typename");
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value2.typename);
    // This local is unused; the fragment is written right after __typename into the same object.
    List responseNames2 =
        SituationFragmentAdapter.RESPONSE_NAMES;
    SituationFragmentAdapter.writeSituationFragment(writer, customScalarAdapters,
        value2.situationFragment);
  }

  @Override
  public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
    Intrinsics.checkNotNullParameter(reader, "reader");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    String typename = null;
    // Only __typename is selected here; the rest of the object is left for the fragment reader
    // after the rewind.
    while (reader.selectName(responseNames) == 0) {
      typename = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
    }
    // Rewind so the fragment adapter reads the same object
    reader.rewind();
    SituationFragment situationFragment = SituationFragmentAdapter.readSituationFragment(reader,
        customScalarAdapters);
    // The typename check comes after the fragment is read, so a missing __typename still fails,
    // just after the fragment work.
    Intrinsics.checkNotNull(typename);
    return new Situation2(typename, situationFragment);
  }
}
