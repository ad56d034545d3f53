package adapters;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import app.graphql.transit.ServiceJourney2;
import graphql.adapters.ServiceJourneyFragmentAdapter;
import java.util.List;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import no.calvadex.mobile.reise.graphql.fragment.ServiceJourneyFragment;

/**
 * Adapter for a leg's service journey: __typename plus the fields of the service journey fragment.
 */
public final class ServiceJourneyAdapter implements Adapter {
    public static final ServiceJourneyAdapter INSTANCE = new ServiceJourneyAdapter();
    public static final List RESPONSE_NAMES = CollectionsKt.listOf("__typename");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) {
        ServiceJourneyFragment serviceJourneyFragment;
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String typename = null;
        while (true) {
            // This first pass selects only __typename and stops at the first other name.
            if (reader.selectName(RESPONSE_NAMES) != 0) {
                break;
            }
            typename = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
        }
        // the fragment reads the same object again from its start
        reader.rewind();
        // After rewind, the fragment adapter reads every field of the object from its start.
        serviceJourneyFragment = ServiceJourneyFragmentAdapter.read(reader, customScalarAdapters);
        // Checked after the fragment is read, so a missing __typename fails late.
        Intrinsics.checkNotNull(typename);
        return new ServiceJourney2(typename, serviceJourneyFragment);
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) {
        ServiceJourney2 serviceJourney2 = (ServiceJourney2) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(serviceJourney2, "value");
        writer.name("__typename");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, serviceJourney2.typename);
        List list = ServiceJourneyFragmentAdapter.RESPONSE_NAMES;
        // Fragment fields follow __typename inside the same object.
        ServiceJourneyFragmentAdapter.write(writer, customScalarAdapters, serviceJourney2.serviceJourneyFragment);
    }
}
