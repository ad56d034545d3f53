package no.calvadex.mobile.reise.graphql.fragment;

import com.apollographql.apollo3.api.Adapter;

import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.collections.CollectionsKt;

import app.graphql.adapters.TransportModeAdapter;

import graphql.adapters.ColourPairAdapter;
import graphql.adapters.Presentation;
import graphql.adapters.TypedSituationAdapter;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import no.calvadex.mobile.reise.graphql.type.TransportMode;

/**
 * Holds only static read and write helpers. responseFields order defines the switch cases in
 * readLine, so reordering the array requires renumbering the cases.
 */
public abstract class LineFragmentAdapter implements Adapter {
    public static final List<String> responseFields = CollectionsKt.listOf(new String[]{"id", "publicCode", "transportMode", "presentation", "notices", "authority", "situations"});

    public static LineFragment readLine(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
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
            switch (reader.selectName(responseFields)) {
                case 0:
                    id = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 1:
                    publicCode = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    break;
                case 2:
                    transportMode = (TransportMode) new NullableAdapter(TransportModeAdapter.INSTANCE).fromJson(reader, customScalarAdapters);
                    break;
                case 3:
                    // presentation, authority and transportMode are read through the wrapping
                    // Adapters.DoubleAdapter call, while notices and situations use Adapters.StringAdapter. The writer mirrors
                    // these choices.
                    presentation = (Presentation) new NullableAdapter(new ObjectAdapter(ColourPairAdapter.INSTANCE, false)).fromJson(reader, customScalarAdapters);
                    break;
                case 4:
                    notices = new ListAdapter(new ObjectAdapter(LineNoticeAdapter.INSTANCE, false)).fromJson(reader, customScalarAdapters);
                    break;
                case 5:
                    authority = (LineFragment.Authority) new NullableAdapter(new ObjectAdapter(LineAuthorityAdapter.INSTANCE, false)).fromJson(reader, customScalarAdapters);
                    break;
                case 6:
                    // Only situations wrap their element adapter with true. The read and write
                    // paths must pass the same flag.
                    situations = new ListAdapter(new ObjectAdapter(TypedSituationAdapter.INSTANCE, true)).fromJson(reader, customScalarAdapters);
                    break;
                default:
                    // id, notices and situations pass through this step. publicCode,
                    // transportMode, presentation and authority may stay null.
                    Intrinsics.checkNotNull(id);
                    Intrinsics.checkNotNull(notices);
                    Intrinsics.checkNotNull(situations);
                    return new LineFragment(id, publicCode, transportMode, presentation, notices, authority, situations);
            }
        }
    }

    /**
     * Writes the seven fields in responseFields order, pairing each with the adapter readLine uses
     * for it.
     */
    public static void writeLine(JsonWriter writer, CustomScalarAdapters customScalarAdapters, LineFragment lineFragment) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(lineFragment, "value");
        writer.name("id");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, lineFragment.id);
        writer.name("publicCode");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, lineFragment.publicCode);
        writer.name("transportMode");
        new NullableAdapter(TransportModeAdapter.INSTANCE).toJson(writer, customScalarAdapters, lineFragment.transportMode);
        writer.name("presentation");
        new NullableAdapter(new ObjectAdapter(ColourPairAdapter.INSTANCE, false)).toJson(writer, customScalarAdapters, lineFragment.presentation);
        writer.name("notices");
        new ListAdapter(new ObjectAdapter(LineNoticeAdapter.INSTANCE, false)).d(writer, customScalarAdapters, lineFragment.notices);
        writer.name("authority");
        new NullableAdapter(new ObjectAdapter(LineAuthorityAdapter.INSTANCE, false)).toJson(writer, customScalarAdapters, lineFragment.authority);
        writer.name("situations");
        new ListAdapter(new ObjectAdapter(TypedSituationAdapter.INSTANCE, true)).d(writer, customScalarAdapters, lineFragment.situations);
    }
}
