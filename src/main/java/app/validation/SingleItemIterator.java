/*
 * Iterator that yields exactly one element and then stops. With kind 0, value is treated as a
 * SingletonList and its element is returned; any other kind returns value itself. The first next
 * clears pending, after which hasNext is false and next throws NoSuchElementException. remove
 * always throws.
 */
package app.validation;

import app.markers.FragmentSnackbarFactory;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class SingleItemIterator implements Iterator, FragmentSnackbarFactory {
    public final int kind;
    public final Object value;
    /**
     * Shared by both kinds and never reset, so an instance can be walked only once.
     */
    public boolean pending = true;

    public SingleItemIterator(Object value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public boolean hasNext() {
        switch (kind) {
            case 0: return pending;
            default: return pending;
        }
    }

    @Override
    public Object next() {
        switch (kind) {
            case 0:
                if (!pending) {
                    throw new NoSuchElementException();
                } else {
                    pending = false;
                    // This cast fails unless a kind-0 iterator was given a SingletonList, as
                    // SingletonList.iterator does.
                    return ((SingletonList) value).element;
                }
            default:
                if (!pending) {
                    throw new NoSuchElementException();
                } else {
                    pending = false;
                    return value;
                }
        }
    }

    @Override
    public void remove() {
        switch (kind) {
            case 0: throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default: throw new UnsupportedOperationException();
        }
    }

}
