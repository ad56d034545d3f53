/*
 * Plugs Moshi into Retrofit. For each request or response body type, it asks the shared Moshi
 * instance for an adapter keyed by that type and by any JsonQualifier annotations on the
 * declaration. It then wraps the adapter in the matching request or response converter. Both paths
 * go through qualifierAnnotations, so qualified and unqualified uses of the same type get separate
 * adapters.
 */
package app.json.converter;

import com.squareup.moshi.JsonQualifier;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import retrofit2.Converter;
import retrofit2.Retrofit;

public final class MoshiConverterFactory extends Converter.Factory {
    public final Moshi moshi;

    public MoshiConverterFactory(Moshi moshi) {
        this.moshi = moshi;
    }

    /**
     * Collects the annotations whose own type is marked with JsonQualifier. The set is made only when the
     * first one is found, and it keeps declaration order. It is unmodifiable, and empty when none
     * match.
     */
    public static Set qualifierAnnotations(Annotation[] annotations) {
        // The set stays null until the first qualifier is found, so the common case with no
        // qualifiers allocates nothing.
        Set qualifiers = null;

        for (Annotation annotation : annotations) {
            if (annotation.annotationType().isAnnotationPresent(JsonQualifier.class)) {
                if (qualifiers == null) {
                    qualifiers = new LinkedHashSet();
                }

                qualifiers.add(annotation);
            }
        }

        Collection result;
        if (qualifiers != null) {
            result = Collections.unmodifiableSet(qualifiers);
        } else {
            result = Collections.emptySet();
        }

        // Both branches give a Set, so the cast back from Collection always holds.
        return (Set) result;
    }

    @Override
    public final Converter requestBodyConverter(Type type, Annotation[] annotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        Set qualifiers = qualifierAnnotations(annotations);
        // The adapter is looked up by type and by the qualifier set, with no field name given.
        JsonAdapter adapter = this.moshi.adapter(type, qualifiers, null);
        return (Converter) (new MoshiRequestBodyConverter(adapter));
    }

    @Override
    public final Converter responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        Set qualifiers = qualifierAnnotations(annotations);
        JsonAdapter adapter = this.moshi.adapter(type, qualifiers, null);
        return ((Converter) (new MoshiResponseBodyConverter(adapter)));
    }
}
