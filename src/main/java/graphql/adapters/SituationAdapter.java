package graphql.adapters;

import java.util.List;

import no.calvadex.mobile.reise.graphql.fragment.SituationFragment;

/**
 * Reads a situation as its __typename followed by the situation fragment taken from the same JSON
 * object.
 */
public final class SituationAdapter implements i6.a_2 {
  public static final SituationAdapter INSTANCE = new SituationAdapter();

  public static final List responseNames = uf.a_2.i0("__typename");

  @Override
  public final void k(m6.e_2 writer, i6.n_2 customScalarAdapters, Object value) {
    Situation2 value2 = (Situation2) value;
    ib.b_2.K(writer, "writer");
    ib.b_2.K(customScalarAdapters, "customScalarAdapters");
    ib.b_2.K(value2, "value");
    writer.c1("__typename");
    i6.d_2.a.k(writer, customScalarAdapters, value2.typename);
    // This local is unused; the fragment is written right after __typename into the same object.
    List responseNames2 =
        SituationFragmentAdapter.RESPONSE_NAMES;
    SituationFragmentAdapter.writeSituationFragment(writer, customScalarAdapters,
        value2.situationFragment);
  }

  @Override
  public final Object b(m6.d_2 reader, i6.n_2 customScalarAdapters) {
    ib.b_2.K(reader, "reader");
    ib.b_2.K(customScalarAdapters, "customScalarAdapters");
    String typename = null;
    // Only __typename is selected here; the rest of the object is left for the fragment reader
    // after the rewind.
    while (reader.p0(responseNames) == 0) {
      typename = (String) i6.d_2.a.b(reader, customScalarAdapters);
    }
    // Rewind so the fragment adapter reads the same object
    reader.s0();
    SituationFragment situationFragment = SituationFragmentAdapter.readSituationFragment(reader,
        customScalarAdapters);
    // The typename check comes after the fragment is read, so a missing __typename still fails,
    // just after the fragment work.
    ib.b_2.H(typename);
    return new Situation2(typename, situationFragment);
  }
}
