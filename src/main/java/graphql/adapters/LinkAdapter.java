package graphql.adapters;

import java.util.List;

/**
 * Reads and writes an info link with a required uri and an optional label.
 */
public final class LinkAdapter implements i6.a_2 {
  public static final LinkAdapter INSTANCE = new LinkAdapter();

  public static final List responseNames = uf.a_2.j0(new String[]{"uri", "label"});

  @Override
  public final void k(m6.e_2 writer, i6.n_2 customScalarAdapters, Object value) {
    InfoLink2 value2 = (InfoLink2) value;
    ib.b_2.K(writer, "writer");
    ib.b_2.K(customScalarAdapters, "customScalarAdapters");
    ib.b_2.K(value2, "value");
    writer.c1("uri");
    i6.d_2.a.k(writer, customScalarAdapters, value2.uri);
    writer.c1("label");
    // The label goes through a different adapter from uri, so it may be null.
    i6.d_2.e.k(writer, customScalarAdapters, value2.label);
  }

  @Override
  public final Object b(m6.d_2 reader, i6.n_2 customScalarAdapters) {
    ib.b_2.K(reader, "reader");
    ib.b_2.K(customScalarAdapters, "customScalarAdapters");
    String uri = null;
    String label = null;
    while (true) {
      int selectResult = reader.p0(responseNames);
      if (selectResult == 0) {
        uri = (String) i6.d_2.a.b(reader, customScalarAdapters);
      } else if (selectResult != 1) {
        ib.b_2.H(uri);
        return new InfoLink2(uri, label);
      } else {
        label = (String) i6.d_2.e.b(reader, customScalarAdapters);
      }
    }
  }
}
