/*
 * One shared empty map. AbstractMap derives size, lookup and iteration from the empty entry set,
 * so get returns null and put throws UnsupportedOperationException.
 */
package app.util;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Set;

/** The empty, unmodifiable map (Kotlin's emptyMap()) that requests pass when they add no headers. */
public final class EmptyMapValue extends AbstractMap<Object, Object> {
    public static final EmptyMapValue INSTANCE = new EmptyMapValue();

    private EmptyMapValue() {
    }

    @Override
    public Set<Entry<Object, Object>> entrySet() {
        return Collections.emptySet();
    }
}
