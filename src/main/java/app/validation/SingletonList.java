/*
 * Read-only list holding one element together with the index it belongs at.
 */
package app.validation;

import app.elements.Element;
import java.util.Iterator;
import org.jetbrains.annotations.NotNull;

public final class SingletonList extends IndexedValues {
    public final Object element;
    public final int index;

    public SingletonList(@NotNull Element element, int index) {
        this.element = element;
        this.index = index;
    }

    @Override
    public int size() {
        return 1;
    }

    @Override
    public void set(int index, Object element) {
        // Always throws, so the list cannot be changed through set.
        throw new IllegalStateException();
    }

    @Override
    public Object get(int index) {
        // Any other index gives null rather than an exception: with index 3, get(3) returns the
        // element and get(0) returns null.
        return index == this.index ? element : null;
    }

    @Override
    @NotNull
    public Iterator iterator() {
        // Passes the list itself with kind 0 so the iterator reads element from it.
        return new SingleItemIterator(this, 0);
    }
}
