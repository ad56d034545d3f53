package graphql.adapters;

import kotlin.jvm.internal.Intrinsics;
import app.cards.StringFormatter;

/**
 * Value object holding only an id.
 */
public final class ParentRef2 {
    public final String id;

    public ParentRef2(String id) {
        this.id = id;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ParentRef2)) {
            return false;
        }
        ParentRef2 other = (ParentRef2) o;
        if (!Intrinsics.areEqual(id, other.id)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A null id would throw here, although equals accepts a null id.
        return id.hashCode();
    }

    @Override
    public final String toString() {
        return StringFormatter.appendClosing(new StringBuilder("Parent(id="), id, ')');
    }
}
