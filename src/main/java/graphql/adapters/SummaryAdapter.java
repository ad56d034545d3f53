package graphql.adapters;

import java.util.List;

/**
 * Reads and writes an Advice: a __typename followed by a multilingual string from the same JSON
 * object.
 */
public final class SummaryAdapter implements i6.a_2 {
  public static final SummaryAdapter INSTANCE = new SummaryAdapter();

  public static final List responseNames = uf.a_2.i0("__typename");

  @Override
  public final void k(m6.e_2 writer, i6.n_2 customScalarAdapters, Object value) {
    Advice value2 = (Advice) value;
    ib.b_2.K(writer, "writer");
    ib.b_2.K(customScalarAdapters, "customScalarAdapters");
    ib.b_2.K(value2, "value");
    writer.c1("__typename");
    i6.d_2.a.k(writer, customScalarAdapters, value2.typename);
    // This local is unused; the multilingual string fields are written after __typename into the
    // same object.
    List responseNames2 =
        MultilingualStringAdapter.RESPONSE_NAMES;
    MultilingualStringAdapter.writeMultilingualString(writer, customScalarAdapters,
        value2.multilingualString);
  }

  @Override
  public final Object b(m6.d_2 reader, i6.n_2 customScalarAdapters) {
    ib.b_2.K(reader, "reader");
    ib.b_2.K(customScalarAdapters, "customScalarAdapters");
    String s = null;
    // Only __typename is matched here; the remaining keys are read after the rewind.
    while (reader.p0(responseNames) == 0) {
      s = (String) i6.d_2.a.b(reader, customScalarAdapters);
    }
    // Rewind so the fragment adapter reads the same object
    reader.s0();
    MultilingualString multilingualString =
        MultilingualStringAdapter.readMultilingualString(reader,
            customScalarAdapters);
    // A missing __typename fails here, after the multilingual string has already been read.
    ib.b_2.H(s);
    return new Advice(s, multilingualString);
  }
}
