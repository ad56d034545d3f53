package graphql.adapters;

import app.cards.StringFormatter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Quay identified only by id; toString prints it as Quay.
 */
public final class Quay2 extends Object {
    public final String id;

    public Quay2(String id) {
        this.id = id;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Quay2)) {
            return false;
        }
        Quay2 quay2 = (Quay2) other;
        String otherId = quay2.id;

        if (!Intrinsics.areEqual(this.id, otherId)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Assumes id is non-null; a null id would throw here while equals would still accept it.
        return this.id.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Quay(id=");
        return StringFormatter.appendValue(sb, this.id, ')');
    }
}
