package graphql.adapters;

import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.NullableAdapter;

import app.ticket4.CollectionFactory;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.List;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import no.calvadex.mobile.reise.graphql.fragment.SituationFragment;
import no.calvadex.mobile.reise.graphql.fragment.SituationLineAdapter;
import no.calvadex.mobile.reise.graphql.fragment.SituationQuayAdapter;

/**
 * Reads and writes the shared situation fields. The indices in RESPONSE_NAMES match the switch
 * cases below, so the list order and the case numbers must change together.
 */
public abstract class SituationFragmentAdapter implements Adapter {
    /**
     * The order matters: index 0 is "id" and index 9 is "infoLinks".
     */
    public static final List RESPONSE_NAMES = CollectionFactory.listOf(new String[]{"id", "situationNumber", "summary", "description", "advice", "lines", "quays", "stopPlaces", "validityPeriod", "infoLinks"});

    public static SituationFragment readSituationFragment(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String id = null;
        String situationNumber = null;
        ArrayList summary = null;
        ArrayList description = null;
        ArrayList advice = null;
        ArrayList lines = null;
        ArrayList quays = null;
        ArrayList stopPlaces = null;
        ValidityPeriod validityPeriod = null;
        List infoLinks = null;
        // Keys may come in any order, and a repeated key overwrites the earlier value.
        while (true) {
            switch (reader.selectName(SituationFragmentAdapter.RESPONSE_NAMES)) {
                case 0:
                    id = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                case 1:
                    situationNumber = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                    continue;
                case 2:
                    {
                        TypedMultilingualStringAdapter summaryAdapter = TypedMultilingualStringAdapter.INSTANCE;
                        // The true flag passed to ObjectAdapter here is the same one used for
                        // description and advice. Those element adapters read "__typename", which
                        // is one reason the flag may matter.
                        summary = new ListAdapter(new ObjectAdapter(summaryAdapter, true)).readList(reader, customScalarAdapters);
                        continue;
                    }
                case 3:
                    {
                        AlternativeNameAdapter descriptionAdapter = AlternativeNameAdapter.INSTANCE;
                        description = new ListAdapter(new ObjectAdapter(descriptionAdapter, true)).readList(reader, customScalarAdapters);
                        continue;
                    }
                case 4:
                    {
                        SummaryAdapter adviceAdapter = SummaryAdapter.INSTANCE;
                        advice = new ListAdapter(new ObjectAdapter(adviceAdapter, true)).readList(reader, customScalarAdapters);
                        continue;
                    }
                case 5:
                    {
                        SituationLineAdapter linesAdapter = SituationLineAdapter.INSTANCE;
                        // Entries of "lines" may be null; the list itself may not.
                        lines = new ListAdapter(new NullableAdapter(new ObjectAdapter(linesAdapter, false))).readList(reader, customScalarAdapters);
                        continue;
                    }
                case 6:
                    {
                        SituationQuayAdapter quaysAdapter = SituationQuayAdapter.INSTANCE;
                        // Entries of "quays" and "stopPlaces" must not be null, unlike "lines".
                        quays = new ListAdapter(new ObjectAdapter(quaysAdapter, false)).readList(reader, customScalarAdapters);
                        continue;
                    }
                case 7:
                    {
                        NamedRefAdapter stopPlacesAdapter = NamedRefAdapter.INSTANCE;
                        stopPlaces = new ListAdapter(new ObjectAdapter(stopPlacesAdapter, false)).readList(reader, customScalarAdapters);
                        continue;
                    }
                case 8:
                    {
                        TimeRangeAdapter validityPeriodAdapter = TimeRangeAdapter.INSTANCE;
                        // A null or absent validityPeriod is kept as null.
                        validityPeriod = (ValidityPeriod) new NullableAdapter(new ObjectAdapter(validityPeriodAdapter, false)).fromJson(reader, customScalarAdapters);
                        continue;
                    }
                case 9:
                    {
                        LinkAdapter infoLinksAdapter = LinkAdapter.INSTANCE;
                        // The whole infoLinks list may be null; its entries may not.
                        infoLinks = (List) new NullableAdapter(new ListAdapter(new ObjectAdapter(infoLinksAdapter, false))).fromJson(reader, customScalarAdapters);
                        continue;
                    }
                // Any index past the known keys ends the object.
                default:
                    // Required fields are checked here, so a missing one fails only after the
                    // whole object has been consumed. situationNumber, validityPeriod and
                    // infoLinks may stay null.
                    Intrinsics.checkNotNull(id);
                    Intrinsics.checkNotNull(summary);
                    Intrinsics.checkNotNull(description);
                    Intrinsics.checkNotNull(advice);
                    Intrinsics.checkNotNull(lines);
                    Intrinsics.checkNotNull(quays);
                    Intrinsics.checkNotNull(stopPlaces);
                    return new SituationFragment(id, situationNumber, summary, description, advice, lines, quays, stopPlaces, validityPeriod, infoLinks);
            }
        }
    }

    public static void writeSituationFragment(JsonWriter writer, CustomScalarAdapters customScalarAdapters, SituationFragment value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        // Writing uses the same key order and the same adapter wrapping as reading, so a value
        // written here reads back equal.
        writer.name("id");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id);
        writer.name("situationNumber");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.situationNumber);
        writer.name("summary");
        TypedMultilingualStringAdapter summaryAdapter = TypedMultilingualStringAdapter.INSTANCE;
        new ListAdapter(new ObjectAdapter(summaryAdapter, true)).writeList(writer, customScalarAdapters, value.summary);
        writer.name("description");
        AlternativeNameAdapter descriptionAdapter = AlternativeNameAdapter.INSTANCE;
        new ListAdapter(new ObjectAdapter(descriptionAdapter, true)).writeList(writer, customScalarAdapters, value.description);
        writer.name("advice");
        SummaryAdapter adviceAdapter = SummaryAdapter.INSTANCE;
        new ListAdapter(new ObjectAdapter(adviceAdapter, true)).writeList(writer, customScalarAdapters, value.advice);
        writer.name("lines");
        SituationLineAdapter linesAdapter = SituationLineAdapter.INSTANCE;
        new ListAdapter(new NullableAdapter(new ObjectAdapter(linesAdapter, false))).writeList(writer, customScalarAdapters, value.lines);
        writer.name("quays");
        SituationQuayAdapter quaysAdapter = SituationQuayAdapter.INSTANCE;
        new ListAdapter(new ObjectAdapter(quaysAdapter, false)).writeList(writer, customScalarAdapters, value.quays);
        writer.name("stopPlaces");
        NamedRefAdapter stopPlacesAdapter = NamedRefAdapter.INSTANCE;
        new ListAdapter(new ObjectAdapter(stopPlacesAdapter, false)).writeList(writer, customScalarAdapters, value.stopPlaces);
        writer.name("validityPeriod");
        TimeRangeAdapter validityPeriodAdapter = TimeRangeAdapter.INSTANCE;
        new NullableAdapter(new ObjectAdapter(validityPeriodAdapter, false)).toJson(writer, customScalarAdapters, value.validityPeriod);
        writer.name("infoLinks");
        LinkAdapter infoLinksAdapter = LinkAdapter.INSTANCE;
        new NullableAdapter(new ListAdapter(new ObjectAdapter(infoLinksAdapter, false))).toJson(writer, customScalarAdapters, value.infoLinks);
    }
}
