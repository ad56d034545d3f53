package graphql.adapters;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.json.MapJsonWriter;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import no.calvadex.mobile.reise.graphql.fragment.EstimatedCallFragment;
import no.calvadex.mobile.reise.graphql.fragment.EstimatedCallWithQuayFragment;

/**
 * Reads and writes an estimated call that carries __typename and a full quay in addition to the
 * estimated-call fragment fields.
 */
public abstract class EstimatedCallWithQuayAdapter implements Adapter {
  public static final List responseNames =
      CollectionsKt.listOf(new String[]{"__typename", "quay"});

  public static EstimatedCallWithQuayFragment fromJson(JsonReader reader,
                                                       CustomScalarAdapters customScalarAdapters) {
    Intrinsics.checkNotNullParameter(reader, "reader");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    String typename = null;
    QuayWithFragment quay = null;
    while (true) {
      // Indices 0 and 1 match responseNames; any other result ends the loop.
      int selectResult = reader.selectName(responseNames);
      if (selectResult == 0) {
        typename = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
      } else if (selectResult == 1) {
        Adapter stringAdapter = Adapters.StringAdapter;
        // The quay is read through the nullable wrapper flagged true, then required by the check
        // below.
        quay =
            (QuayWithFragment) new ObjectAdapter(QuayAdapter.INSTANCE, true).fromJson(reader,
                customScalarAdapters);
      } else {
        // Rewind so the fragment adapter reads the same object
        reader.rewind();
        EstimatedCallFragment estimatedCallFragment =
            EstimatedCallFragmentAdapter.fromJson(reader,
                customScalarAdapters);
        // Both checks run after the fragment is read, so a missing __typename or quay fails only
        // once the whole object has been consumed.
        Intrinsics.checkNotNull(typename);
        Intrinsics.checkNotNull(quay);
        return new EstimatedCallWithQuayFragment(typename, quay, estimatedCallFragment);
      }
    }
  }

  public static void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters,
                            EstimatedCallWithQuayFragment value) {
    Intrinsics.checkNotNullParameter(writer, "writer");
    Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
    Intrinsics.checkNotNullParameter(value, "value");
    writer.name("__typename");
    Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.typeName);
    writer.name("quay");
    Adapter qa = QuayAdapter.INSTANCE;
    // A map-building writer can take the nested object directly.
    if (writer instanceof MapJsonWriter) {
      writer.beginObject();
      qa.toJson(writer, customScalarAdapters, value.quay);
      writer.endObject();
    } else {
      // Other writers get the object built in a map first, then written as one value
      MapJsonWriter buffered = new MapJsonWriter();
      buffered.beginObject();
      qa.k(buffered, customScalarAdapters, value.quay);
      buffered.endObject();
      Object buffer = buffered.c();
      Intrinsics.checkNotNull(buffer);
      // The quay object built in the map is emitted into the original writer as one value.
      rb.m_2.E0(writer, buffer);
    }
    List responseNames2 =
        EstimatedCallFragmentAdapter.responseNames;
    // Fragment fields follow in the same object, after __typename and quay.
    EstimatedCallFragmentAdapter.toJson(writer, customScalarAdapters,
        value.estimatedCallFragment);
  }
}
