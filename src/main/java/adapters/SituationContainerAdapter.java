package adapters;

import com.apollographql.apollo3.api.Adapter;

import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.NullableAdapter;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;

import java.util.List;

import kotlin.collections.CollectionsKt;
import transit.Situation;
import app.graphql.transit.SituationData;

/**
 * Reads the single "situation" field into SituationData; the situation may be absent.
 */
public final class SituationContainerAdapter implements Adapter {
    public static final SituationContainerAdapter INSTANCE = new SituationContainerAdapter();

    public static final List RESPONSE_NAMES = CollectionsKt.listOf("situation");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {


        Situation situationItem = null;

        while(reader.selectName(RESPONSE_NAMES) == 0) {
            // The adapter from new ObjectAdapter(..., true) is wrapped by Adapters.DoubleAdapter, and the result may stay
            // null.
            Situation situation = (Situation)new NullableAdapter(new ObjectAdapter(SituationItemAdapter.INSTANCE, true)).fromJson(reader, customScalarAdapters);

            situationItem = situation;
        }

        // When the field never appears, the SituationData holds a null situation.
        return new SituationData((Situation)situationItem);
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {

        SituationData value2 = (SituationData)value;
        writer.name("situation");
        new NullableAdapter(new ObjectAdapter(SituationItemAdapter.INSTANCE, true)).toJson(writer, customScalarAdapters, value2.situation);
    }
}
