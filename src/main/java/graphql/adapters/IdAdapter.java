package graphql.adapters;

import java.util.List;

/**
 * Reads and writes the one-field object carrying only an id, producing a Quay2.
 */
public final class IdAdapter implements i6.a_2 {
  public static final IdAdapter INSTANCE = new IdAdapter();

  public static final List responseNames = uf.a_2.i0("id");

  @Override
  public final void k(m6.e_2 writer, i6.n_2 customScalarAdapters, Object value) {
    Quay2 value2 = (Quay2) value;
    ib.b_2.K(writer, "writer");
    ib.b_2.K(customScalarAdapters, "customScalarAdapters");
    ib.b_2.K(value2, "value");
    writer.c1("id");
    i6.d_2.a.k(writer, customScalarAdapters, value2.id);
  }

  @Override
  public final Object b(m6.d_2 reader, i6.n_2 customScalarAdapters) {
    ib.b_2.K(reader, "reader");
    ib.b_2.K(customScalarAdapters, "customScalarAdapters");
    String id = null;
    // Keeps reading while the selector matches "id"; a repeated id key leaves the last value.
    while (reader.p0(responseNames) == 0) {
      id = (String) i6.d_2.a.b(reader, customScalarAdapters);
    }
    // A missing id fails here instead of producing a Quay2 with a null id.
    ib.b_2.H(id);
    return new Quay2(id);
  }
}
