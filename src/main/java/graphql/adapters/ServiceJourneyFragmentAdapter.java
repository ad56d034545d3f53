package graphql.adapters;

import com.apollographql.apollo3.api.ListAdapter;
import com.apollographql.apollo3.api.NullableAdapter;

import app.graphql.adapters.LevelEnumAdapter;
import app.ticket4.CollectionFactory;
import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.List;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import com.apollographql.apollo3.api.json.MapJsonWriter;
import model.LevelEnum;
import no.calvadex.mobile.reise.graphql.fragment.ServiceJourneyFragment;
import no.calvadex.mobile.reise.graphql.fragment.ServiceJourneyNoticeAdapter;
import rb.m_2;

/**
 * Reads and writes the service journey fragment field by field, matching names against
 * RESPONSE_NAMES.
 */
public abstract class ServiceJourneyFragmentAdapter implements Adapter {
    /**
     * The position of each name is the index the read loop switches on, so reordering this list
     * breaks read.
     */
    public static final List RESPONSE_NAMES = CollectionFactory.listOf("id", "privateCode", "line", "situations", "wheelchairAccessible", "notices");

    public static ServiceJourneyFragment read(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String id = null;
        String privateCode = null;
        LineWrapper line = null;
        ArrayList situations = null;
        LevelEnum wheelchairAccessible = null;
        ArrayList notices = null;
        while (true) {
            int index = reader.selectName(RESPONSE_NAMES);
            // Any index outside 0 to 5 ends the object; fields may arrive in any order and repeat,
            // the last value winning.
            if (index != 0) {
                if (index != 1) {
                    if (index != 2) {
                        if (index != 3) {
                            if (index != 4) {
                                if (index != 5) {
                                    // id, line, situations and notices are required; if one never
                                    // appeared the fragment cannot be built and this check fails.
                                    Intrinsics.checkNotNull(id);
                                    Intrinsics.checkNotNull(line);
                                    Intrinsics.checkNotNull(situations);
                                    Intrinsics.checkNotNull(notices);
                                    return new ServiceJourneyFragment(id, privateCode, line, situations, wheelchairAccessible, notices);
                                } else {
                                    // Notices are read with the non-buffered object adapter while
                                    // line and situations use the buffered one.
                                    ObjectAdapter objectAdapter = new ObjectAdapter(ServiceJourneyNoticeAdapter.INSTANCE, false);
                                    notices = (ArrayList) new ListAdapter(objectAdapter).fromJson(reader, customScalarAdapters);
                                }
                            } else {
                                wheelchairAccessible = (LevelEnum) new NullableAdapter(LevelEnumAdapter.INSTANCE).fromJson(reader, customScalarAdapters);
                            }
                        } else {
                            ObjectAdapter objectAdapter2 = new ObjectAdapter(SituationWrapperAdapter.INSTANCE, true);
                            situations = (ArrayList) new ListAdapter(objectAdapter2).fromJson(reader, customScalarAdapters);
                        }
                    } else {
                        line = (LineWrapper) new ObjectAdapter(LineWrapperAdapter.INSTANCE, true).fromJson(reader, customScalarAdapters);
                    }
                } else {
                    privateCode = (String) Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters);
                }
            } else {
                id = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            }
        }
    }

    public static void write(JsonWriter writer, CustomScalarAdapters customScalarAdapters, ServiceJourneyFragment value) {
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(value, "value");
        // Field order and adapters mirror read so the output can be parsed back by it.
        writer.name("id");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.id);
        writer.name("privateCode");
        Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.privateCode);
        writer.name("line");
        Adapter lineAdapter = LineWrapperAdapter.INSTANCE;
        LineWrapper line = value.line;
        // The line object is written in place on a map writer; any other writer gets it buffered first.
        if (writer instanceof MapJsonWriter) {
            writer.beginObject();
            lineAdapter.toJson(writer, customScalarAdapters, line);
            writer.endObject();
        } else {
            MapJsonWriter mapJsonWriter = new MapJsonWriter();
            mapJsonWriter.beginObject();
            lineAdapter.toJson(mapJsonWriter, customScalarAdapters, line);
            mapJsonWriter.endObject();
            Object root = mapJsonWriter.root();
            Intrinsics.checkNotNull(root);
            m_2.E0(writer, root);
        }
        writer.name("situations");
        new ListAdapter(new ObjectAdapter(SituationWrapperAdapter.INSTANCE, true)).toJson(writer, customScalarAdapters, value.situations);
        writer.name("wheelchairAccessible");
        new NullableAdapter(LevelEnumAdapter.INSTANCE).toJson(writer, customScalarAdapters, value.wheelchairAccessible);
        writer.name("notices");
        new ListAdapter(new ObjectAdapter(ServiceJourneyNoticeAdapter.INSTANCE, false)).toJson(writer, customScalarAdapters, value.notices);
    }
}
