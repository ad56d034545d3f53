package app.graphql.transit;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;
import util.HashCodeHelper;

/**
 * Holds the edge list from the nearest result. The list may be null.
 */
public final class Nearest {

    public final List edges;

    public Nearest(List edges) {
        this.edges = edges;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Nearest)) {
            return false;
        }
        Nearest nearest = (Nearest) obj;
        return Intrinsics.areEqual(edges, nearest.edges);
    }

    @Override
    public final int hashCode() {
        List list = edges;
        // A null list hashes to 0. Otherwise the list hash depends on its elements in order.
        if (list == null) {
            return 0;
        }
        return list.hashCode();
    }

    @Override
    public final String toString() {
        return HashCodeHelper.appendClosing(new StringBuilder("Nearest(edges="), edges, ')');
    }
}
