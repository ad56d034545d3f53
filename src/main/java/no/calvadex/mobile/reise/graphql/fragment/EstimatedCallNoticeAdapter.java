package no.calvadex.mobile.reise.graphql.fragment;

import i6.n_2;
import i6.u_2;

import ib.b_2;

import java.util.List;

/**
 * Stateless adapter shared through INSTANCE. The order of responseFields fixes the index each
 * branch below handles.
 */
public final class EstimatedCallNoticeAdapter implements i6.a_2 {
    public static final EstimatedCallNoticeAdapter INSTANCE = new EstimatedCallNoticeAdapter();
    public static final List<String> responseFields = uf.a_2.j0(new String[]{"id", "text", "publicCode"});

    @Override
    public final Object b(m6.d_2 reader, n_2 customScalarAdapters) {
        b_2.K(reader, "reader");
        b_2.K(customScalarAdapters, "customScalarAdapters");
        String id = null;
        String text = null;
        String publicCode = null;
        // The loop keeps reading until the index matches none of the three fields. Only then is
        // the Notice built, using whatever values were seen.
        while (true) {
            int index = reader.p0(responseFields);
            if (index == 0) {
                id = (String) i6.d_2.a.b(reader, customScalarAdapters);
            } else if (index == 1) {
                text = (String) i6.d_2.e.b(reader, customScalarAdapters);
            } else if (index != 2) {
                // Only id is passed here. text and publicCode may stay null when absent.
                b_2.H(id);
                return new EstimatedCallFragment.Notice(id, text, publicCode);
            } else {
                publicCode = (String) i6.d_2.e.b(reader, customScalarAdapters);
            }
        }
    }

    @Override
    public final void k(m6.e_2 writer, n_2 customScalarAdapters, Object obj) {
        EstimatedCallFragment.Notice notice = (EstimatedCallFragment.Notice) obj;
        b_2.K(writer, "writer");
        b_2.K(customScalarAdapters, "customScalarAdapters");
        b_2.K(notice, "value");
        // Fields are written in the same order and with the same adapters as they are read, so
        // output read back yields an equal Notice.
        writer.c1("id");
        i6.d_2.a.k(writer, customScalarAdapters, notice.id);
        writer.c1("text");
        u_2 nullableStringAdapter = i6.d_2.e;
        nullableStringAdapter.k(writer, customScalarAdapters, notice.text);
        writer.c1("publicCode");
        nullableStringAdapter.k(writer, customScalarAdapters, notice.publicCode);
    }
}
