package graphql.adapters;

import java.util.List;

import no.calvadex.mobile.reise.graphql.fragment.QuayFragment;

/**
 * Reads a quay as its __typename followed by the quay fragment taken from the same JSON object.
 */
public final class QuayAdapter implements i6.a_2 {
  public static final QuayAdapter INSTANCE = new QuayAdapter();

  public static final List responseNames = uf.a_2.i0("__typename");

  @Override
  public final void k(m6.e_2 writer, i6.n_2 customScalarAdapters, Object value) {
    QuayWithFragment value2 = (QuayWithFragment) value;
    ib.b_2.K(writer, "writer");
    ib.b_2.K(customScalarAdapters, "customScalarAdapters");
    ib.b_2.K(value2, "value");
    writer.c1("__typename");
    i6.d_2.a.k(writer, customScalarAdapters, value2.typename);
    // This local is unused; the quay fragment is written straight after __typename into the same
    // object.
    List responseNames2 =
        QuayAdapter2.RESPONSE_NAMES;
    QuayAdapter2.writeQuayFragment(writer, customScalarAdapters, value2.quayFragment);
  }

  @Override
  public final Object b(m6.d_2 reader, i6.n_2 customScalarAdapters) {
    ib.b_2.K(reader, "reader");
    ib.b_2.K(customScalarAdapters, "customScalarAdapters");
    String typename = null;
    // Only __typename is selected; other keys are left for the fragment reader after the rewind.
    while (reader.p0(responseNames) == 0) {
      typename = (String) i6.d_2.a.b(reader, customScalarAdapters);
    }
    // Rewind so the fragment adapter reads the same object
    reader.s0();
    QuayFragment quayFragment = QuayAdapter2.readQuayFragment(reader,
        customScalarAdapters);
    // The typename check comes after reading the fragment, so a missing __typename fails only
    // after the fragment has been parsed.
    ib.b_2.H(typename);
    return new QuayWithFragment(typename, quayFragment);
  }
}
