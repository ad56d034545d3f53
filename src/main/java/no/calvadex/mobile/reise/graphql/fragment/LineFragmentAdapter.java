package no.calvadex.mobile.reise.graphql.fragment;

import app.graphql.adapters.TransportModeAdapter;

import graphql.adapters.ColourPairAdapter;
import graphql.adapters.Presentation;
import graphql.adapters.TypedSituationAdapter;

import i6.n_2;
import i6.v_2;

import ib.b_2;

import java.util.ArrayList;
import java.util.List;

import no.calvadex.mobile.reise.graphql.type.TransportMode;

/**
 * Holds only static read and write helpers. responseFields order defines the switch cases in
 * readLine, so reordering the array requires renumbering the cases.
 */
public abstract class LineFragmentAdapter implements i6.a_2 {
    public static final List<String> responseFields = uf.a_2.j0(new String[]{"id", "publicCode", "transportMode", "presentation", "notices", "authority", "situations"});

    public static LineFragment readLine(m6.d_2 reader, n_2 customScalarAdapters) {
        b_2.K(reader, "reader");
        b_2.K(customScalarAdapters, "customScalarAdapters");
        String id = null;
        String publicCode = null;
        TransportMode transportMode = null;
        Presentation presentation = null;
        ArrayList notices = null;
        LineFragment.Authority authority = null;
        ArrayList situations = null;
        while (true) {
            // Each case reads one field. Any index outside 0 to 6 falls to default, which builds
            // the result from the values collected so far.
            switch (reader.p0(responseFields)) {
                case 0:
                    id = (String) i6.d_2.a.b(reader, customScalarAdapters);
                    break;
                case 1:
                    publicCode = (String) i6.d_2.e.b(reader, customScalarAdapters);
                    break;
                case 2:
                    transportMode = (TransportMode) i6.d_2.b(TransportModeAdapter.INSTANCE).b(reader, customScalarAdapters);
                    break;
                case 3:
                    // presentation, authority and transportMode are read through the wrapping
                    // i6.d_2.b call, while notices and situations use i6.d_2.a. The writer mirrors
                    // these choices.
                    presentation = (Presentation) i6.d_2.b(new v_2(ColourPairAdapter.INSTANCE, false)).b(reader, customScalarAdapters);
                    break;
                case 4:
                    notices = i6.d_2.a(new v_2(LineNoticeAdapter.INSTANCE, false)).a(reader, customScalarAdapters);
                    break;
                case 5:
                    authority = (LineFragment.Authority) i6.d_2.b(new v_2(LineAuthorityAdapter.INSTANCE, false)).b(reader, customScalarAdapters);
                    break;
                case 6:
                    // Only situations wrap their element adapter with true. The read and write
                    // paths must pass the same flag.
                    situations = i6.d_2.a(new v_2(TypedSituationAdapter.INSTANCE, true)).a(reader, customScalarAdapters);
                    break;
                default:
                    // id, notices and situations pass through this step. publicCode,
                    // transportMode, presentation and authority may stay null.
                    b_2.H(id);
                    b_2.H(notices);
                    b_2.H(situations);
                    return new LineFragment(id, publicCode, transportMode, presentation, notices, authority, situations);
            }
        }
    }

    /**
     * Writes the seven fields in responseFields order, pairing each with the adapter readLine uses
     * for it.
     */
    public static void writeLine(m6.e_2 writer, n_2 customScalarAdapters, LineFragment lineFragment) {
        b_2.K(writer, "writer");
        b_2.K(customScalarAdapters, "customScalarAdapters");
        b_2.K(lineFragment, "value");
        writer.c1("id");
        i6.d_2.a.k(writer, customScalarAdapters, lineFragment.id);
        writer.c1("publicCode");
        i6.d_2.e.k(writer, customScalarAdapters, lineFragment.publicCode);
        writer.c1("transportMode");
        i6.d_2.b(TransportModeAdapter.INSTANCE).k(writer, customScalarAdapters, lineFragment.transportMode);
        writer.c1("presentation");
        i6.d_2.b(new v_2(ColourPairAdapter.INSTANCE, false)).k(writer, customScalarAdapters, lineFragment.presentation);
        writer.c1("notices");
        i6.d_2.a(new v_2(LineNoticeAdapter.INSTANCE, false)).d(writer, customScalarAdapters, lineFragment.notices);
        writer.c1("authority");
        i6.d_2.b(new v_2(LineAuthorityAdapter.INSTANCE, false)).k(writer, customScalarAdapters, lineFragment.authority);
        writer.c1("situations");
        i6.d_2.a(new v_2(TypedSituationAdapter.INSTANCE, true)).d(writer, customScalarAdapters, lineFragment.situations);
    }
}
