package no.calvadex.mobile.reise.graphql.fragment;

import i6.n_2;
import i6.u_2;

import ib.b_2;

import java.util.List;

/**
 * Same shape as the other notice adapters, but builds LineFragment.Notice. responseFields order
 * sets the branch indexes.
 */
public final class LineNoticeAdapter implements i6.a_2 {
    public static final LineNoticeAdapter INSTANCE = new LineNoticeAdapter();
    public static final List<String> responseFields = uf.a_2.j0(new String[]{"id", "text", "publicCode"});

    @Override
    public final Object b(m6.d_2 reader, n_2 customScalarAdapters) {
        b_2.K(reader, "reader");
        b_2.K(customScalarAdapters, "customScalarAdapters");
        String id = null;
        String text = null;
        String publicCode = null;
        // Reading stops at the first index outside 0 to 2, and the Notice is built then.
        while (true) {
            int index = reader.p0(responseFields);
            if (index == 0) {
                id = (String) i6.d_2.a.b(reader, customScalarAdapters);
            } else if (index == 1) {
                text = (String) i6.d_2.e.b(reader, customScalarAdapters);
            } else if (index != 2) {
                // Only id goes through this step. text and publicCode may remain null.
                b_2.H(id);
                return new LineFragment.Notice(id, text, publicCode);
            } else {
                publicCode = (String) i6.d_2.e.b(reader, customScalarAdapters);
            }
        }
    }

    @Override
    public final void k(m6.e_2 writer, n_2 customScalarAdapters, Object obj) {
        LineFragment.Notice notice = (LineFragment.Notice) obj;
        b_2.K(writer, "writer");
        b_2.K(customScalarAdapters, "customScalarAdapters");
        b_2.K(notice, "value");
        // The write order matches responseFields, and text and publicCode use the same adapter as
        // when read.
        writer.c1("id");
        i6.d_2.a.k(writer, customScalarAdapters, notice.id);
        writer.c1("text");
        u_2 nullableStringAdapter = i6.d_2.e;
        nullableStringAdapter.k(writer, customScalarAdapters, notice.text);
        writer.c1("publicCode");
        nullableStringAdapter.k(writer, customScalarAdapters, notice.publicCode);
    }
}
