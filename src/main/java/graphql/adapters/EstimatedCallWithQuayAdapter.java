package graphql.adapters;

import java.util.List;

import no.calvadex.mobile.reise.graphql.fragment.EstimatedCallFragment;
import no.calvadex.mobile.reise.graphql.fragment.EstimatedCallWithQuayFragment;

/**
 * Reads and writes an estimated call that carries __typename and a full quay in addition to the
 * estimated-call fragment fields.
 */
public abstract class EstimatedCallWithQuayAdapter implements i6.a_2 {
  public static final List responseNames =
      uf.a_2.j0(new String[]{"__typename", "quay"});

  public static EstimatedCallWithQuayFragment fromJson(m6.d_2 reader,
                                                       i6.n_2 customScalarAdapters) {
    ib.b_2.K(reader, "reader");
    ib.b_2.K(customScalarAdapters, "customScalarAdapters");
    String typename = null;
    QuayWithFragment quay = null;
    while (true) {
      // Indices 0 and 1 match responseNames; any other result ends the loop.
      int selectResult = reader.p0(responseNames);
      if (selectResult == 0) {
        typename = (String) i6.d_2.a.b(reader, customScalarAdapters);
      } else if (selectResult == 1) {
        r9.e_2 stringAdapter = i6.d_2.a;
        // The quay is read through the nullable wrapper flagged true, then required by the check
        // below.
        quay =
            (QuayWithFragment) new i6.v_2(QuayAdapter.INSTANCE, true).b(reader,
                customScalarAdapters);
      } else {
        // Rewind so the fragment adapter reads the same object
        reader.s0();
        EstimatedCallFragment estimatedCallFragment =
            EstimatedCallFragmentAdapter.fromJson(reader,
                customScalarAdapters);
        // Both checks run after the fragment is read, so a missing __typename or quay fails only
        // once the whole object has been consumed.
        ib.b_2.H(typename);
        ib.b_2.H(quay);
        return new EstimatedCallWithQuayFragment(typename, quay, estimatedCallFragment);
      }
    }
  }

  public static void toJson(m6.e_2 writer, i6.n_2 customScalarAdapters,
                            EstimatedCallWithQuayFragment value) {
    ib.b_2.K(writer, "writer");
    ib.b_2.K(customScalarAdapters, "customScalarAdapters");
    ib.b_2.K(value, "value");
    writer.c1("__typename");
    i6.d_2.a.k(writer, customScalarAdapters, value.typeName);
    writer.c1("quay");
    i6.a_2 qa = QuayAdapter.INSTANCE;
    // A map-building writer can take the nested object directly.
    if (writer instanceof m6.j_2) {
      writer.f();
      qa.k(writer, customScalarAdapters, value.quay);
      writer.m();
    } else {
      // Other writers get the object built in a map first, then written as one value
      m6.j_2 buffered = new m6.j_2();
      buffered.f();
      qa.k(buffered, customScalarAdapters, value.quay);
      buffered.m();
      Object buffer = buffered.c();
      ib.b_2.H(buffer);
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
