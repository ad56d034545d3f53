/*
 * Immutable pair of two int values, set once in the constructor.
 */
package app.ticket2;

public final class CountPair {
    public final int first;
    public final int second;

    public CountPair(int first, int second) {
        this.first  = first;
        this.second = second;
    }
}
