/*
 * Reads a tariff zone object into a TariffZoneWrapper that keeps both its __typename and the
 * TariffZoneFragment that TariffZoneAdapter parses from the same object, and writes one back the
 * same way. Reading takes two passes over the object: the first collects __typename, and the
 * second, after a rewind, reads the fragment's own fields.
 */
package graphql.adapters;

import java.io.IOException;

import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.Adapter;
import java.util.List;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import no.calvadex.mobile.reise.graphql.fragment.TariffZoneFragment;

public final class TariffZoneEntryAdapter implements Adapter {
    public static final TariffZoneEntryAdapter INSTANCE = new TariffZoneEntryAdapter();

    /**
     * __typename is the only name this adapter picks out itself, at index 0.
     */
    public static final List RESPONSE_NAMES = CollectionsKt.listOf("__typename");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        String typename = null;

        // Any result other than 0 ends the scan; a repeated __typename keeps the last value.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            typename = (String) Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
        }

        // Rewinds to the start of the object after the loop ends, so that TariffZoneAdapter reads
        // all its fields.
        reader.rewind();
        TariffZoneFragment tariffZoneFragment = TariffZoneAdapter.read(reader, customScalarAdapters);

        // Checked only after the fragment has been read, so a missing __typename fails at this
        // point.
        Intrinsics.checkNotNull(typename);
        return new TariffZoneWrapper(typename, tariffZoneFragment);
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws IOException {
        TariffZoneWrapper wrapper = (TariffZoneWrapper) value;
        Intrinsics.checkNotNullParameter(writer, "writer");
        Intrinsics.checkNotNullParameter(customScalarAdapters, "customScalarAdapters");
        Intrinsics.checkNotNullParameter(wrapper, "value");

        // No object is opened here; __typename and then the fragment's fields go into the object
        // the caller has open.
        writer.name("__typename");
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, wrapper.typename);
        List responseNames = TariffZoneAdapter.RESPONSE_NAMES;
        TariffZoneAdapter.write(writer, customScalarAdapters, wrapper.tariffZoneFragment);
    }
}
