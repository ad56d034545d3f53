package app.json.converter;

import ab.s_2;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import pm.o_2;
import pm.p_2;
import pm.w0_2;

/**
 * Retrofit converter factory that looks up Moshi adapters for request and response bodies.
 */
public final class MoshiConverterFactory extends o_2 {
    public final Moshi moshi;

    public MoshiConverterFactory(Moshi moshi) {
        this.moshi = moshi;
    }

    /**
     * Collects the annotations whose own type is marked with s_2. The set is made only when the
     * first one is found, and it keeps declaration order. It is unmodifiable, and empty when none
     * match.
     */
    public static Set qualifierAnnotations(Annotation[] annotations) {
        Set qualifiers = null;

        for (Annotation annotation : annotations) {
            if (annotation.annotationType().isAnnotationPresent(s_2.class)) {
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

        return (Set) result;
    }

    @Override
    public final p_2 a(Type type, Annotation[] annotations) {
        Set qualifiers = qualifierAnnotations(annotations);
        // The adapter is looked up with the type and its qualifier set. The same lookup serves
        // responses below.
        JsonAdapter adapter = this.moshi.b(type, qualifiers, null);
        return (p_2) (new MoshiRequestBodyConverter(adapter));
    }

    @Override
    public final p_2 b(Type type, Annotation[] annotations, w0_2 retrofit) {
        Set qualifiers = qualifierAnnotations(annotations);
        JsonAdapter adapter = this.moshi.b(type, qualifiers, null);
        return ((p_2) (new MoshiResponseBodyConverter(adapter)));
    }
}
