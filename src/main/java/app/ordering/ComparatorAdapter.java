package app.ordering;

import java.util.Comparator;

/** A comparator handed on as kotlin's sortedWith takes it (kind 1: in the wrapped order). */
public final class ComparatorAdapter implements Comparator<Object> {
    public final Comparator<Object> comparator;
    public final int kind;

    public ComparatorAdapter(Comparator<Object> comparator, int kind) {
        this.comparator = comparator;
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        return comparator.compare(a, b);
    }
}
