/*
 * An immutable holder of one int kind. The constructor's second argument is dropped, so two
 * companions differ only by kind.
 */
package app.graphql.transit;

/**
 * The companion the journey-planner queries share: its kind tells which operation document a
 * query returns (2 bike rental stations, 3 nearest stop places or situation, 4 single-mode trip or
 * stop places in an area, 5 trips), as each query's document() reads it.
 */
public final class OperationCompanion {
    public final int kind;

    public OperationCompanion(int kind, int unused) {
        this.kind = kind;
    }
}
