/*
 * Holds one entry of a nearest-places result by wrapping a single node that may be null; equality,
 * hashing and toString all go through that node.
 */
package app.graphql.transit;

import kotlin.jvm.internal.Intrinsics;

public final class Edge {

    public final NearestNode node;

    public Edge(NearestNode node) {
        this.node = node;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Edge)) {
            return false;
        }
        Edge edge = (Edge) obj;
        // Null-safe comparison, so two edges whose nodes are both null are equal.
        return Intrinsics.areEqual(node, edge.node);
    }

    @Override
    public final int hashCode() {
        NearestNode nearestNode = this.node;
        // A null node hashes to 0, which matches equals treating two null nodes as equal.
        if (nearestNode == null) {
            return 0;
        }
        return nearestNode.hashCode();
    }

    @Override
    public final String toString() {
        return "Edge(node=" + node + ')';
    }
}
