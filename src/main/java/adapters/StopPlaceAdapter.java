package adapters;

import graphql.adapters.StopPlaceWithQuaysAdapter;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;
import no.calvadex.mobile.reise.graphql.fragment.StopPlaceWithQuaysFragment;
import transit.Place;

/**
 * Reads a place as its __typename plus a stop place fragment, which is filled only when the type
 * condition holds.
 */
public final class StopPlaceAdapter implements i6.a_2 {
    public static final StopPlaceAdapter INSTANCE = new StopPlaceAdapter();

    public static final List RESPONSE_NAMES = CollectionsKt.listOf("__typename");

    @Override
    public final Object b(m6.d_2 reader, i6.n_2 customScalarAdapters) {

        StopPlaceWithQuaysFragment stopPlaceWithQuaysFragment = null;
        String __typename = (String)null;

        // Only __typename is read here; the fragment fields are read afterwards from a rewound
        // reader.
        while(reader.p0(RESPONSE_NAMES) == 0) {
            r9.e_2 stringAdapter = i6.d_2.a;

            __typename = (String)stringAdapter.b(reader, customScalarAdapters);
        }

        // Without a typename the type condition cannot be evaluated, so a missing __typename
        // throws.
        if (__typename == null) {
            throw new IllegalStateException("__typename was not found".toString());
        } else {
            // The stop place fragment is only read when the typename matches its possible types
            String[] possibleTypes = {"StopPlace"};
            i6.j_2 condition = new i6.j_2(new i6.h_2(ArraysKt.toSet(possibleTypes)));
            i6.c_2 adapterContext = customScalarAdapters.b;
            z4.z_2 variables = (z4.z_2) adapterContext.f;
            Set falseVariables;
            // With no variables there are no false variables, so an empty set is used.
            if (variables == null) {
                falseVariables = EmptySet.INSTANCE;
            } else {
                Map valueMap = variables.b;
                LinkedHashMap filtered = new LinkedHashMap<>();
                // Only variables whose value is exactly Boolean.FALSE are collected; true, null
                // and non-boolean values are left out.
                for (Map.Entry entry : (Set<Map.Entry>) valueMap.entrySet()) {
                    if (Intrinsics.areEqual(entry.getValue(), Boolean.FALSE)) {
                        filtered.put(entry.getKey(), entry.getValue());
                    }
                }
                falseVariables = filtered.keySet();
            }
            u.a_2 evaluator = new u.a_2(falseVariables, adapterContext, null, __typename, 4);
            // The condition is compared against i6.k_2.e and i6.k_2.b first; only when neither
            // matches is the evaluator used on the typename and false variables.
            if (Intrinsics.areEqual(condition, i6.k_2.e) || !Intrinsics.areEqual(condition, i6.k_2.b) && (Boolean) evaluator.invoke(condition.b)) {
                // Rewinding lets the fragment adapter see every field of the object, including
                // those after __typename.
                reader.s0();
                stopPlaceWithQuaysFragment = StopPlaceWithQuaysAdapter.read(reader, customScalarAdapters);
            }

            return new Place((String)__typename, stopPlaceWithQuaysFragment);
        }
    }

    @Override
    public final void k(m6.e_2 writer, i6.n_2 customScalarAdapters, Object value) {
        Place value2 = (Place)value;

        writer.c1("__typename");
        i6.d_2.a.k(writer, customScalarAdapters, value2.__typename);

        StopPlaceWithQuaysFragment stopPlaceWithQuaysFragment = value2.stopPlaceWithQuaysFragment;
        // A place whose typename did not match has no fragment, so only __typename is written.
        if (stopPlaceWithQuaysFragment != null) {
            StopPlaceWithQuaysAdapter.write(writer, customScalarAdapters, stopPlaceWithQuaysFragment);
        }
    }
}
