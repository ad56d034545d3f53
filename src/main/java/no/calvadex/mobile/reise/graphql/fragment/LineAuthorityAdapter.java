package no.calvadex.mobile.reise.graphql.fragment;

import i6.n_2;

import ib.b_2;

import java.util.List;

/**
 * Stateless adapter for a line authority. Index 0 is id and index 1 is name, following
 * responseFields.
 */
public final class LineAuthorityAdapter implements i6.a_2 {
    public static final LineAuthorityAdapter INSTANCE = new LineAuthorityAdapter();
    public static final List<String> responseFields = uf.a_2.j0(new String[]{"id", "name"});

    @Override
    public final Object b(m6.d_2 reader, n_2 customScalarAdapters) {
        b_2.K(reader, "reader");
        b_2.K(customScalarAdapters, "customScalarAdapters");
        String id = null;
        String name = null;
        // The loop ends on the first index that is neither 0 nor 1, and the Authority is built at
        // that point.
        while (true) {
            int index = reader.p0(responseFields);
            if (index == 0) {
                id = (String) i6.d_2.a.b(reader, customScalarAdapters);
            } else if (index != 1) {
                // Both id and name go through this step, unlike the notice adapters where only id
                // does.
                b_2.H(id);
                b_2.H(name);
                return new LineFragment.Authority(id, name);
            } else {
                name = (String) i6.d_2.a.b(reader, customScalarAdapters);
            }
        }
    }

    @Override
    public final void k(m6.e_2 writer, n_2 customScalarAdapters, Object obj) {
        LineFragment.Authority authority = (LineFragment.Authority) obj;
        b_2.K(writer, "writer");
        b_2.K(customScalarAdapters, "customScalarAdapters");
        b_2.K(authority, "value");
        writer.c1("id");
        // One adapter instance serves both fields because id and name are read with the same
        // adapter.
        r9.e_2 stringAdapter = i6.d_2.a;
        stringAdapter.k(writer, customScalarAdapters, authority.id);
        writer.c1("name");
        stringAdapter.k(writer, customScalarAdapters, authority.name);
    }
}
