/*
 * Immutable pair of two String values, set once in the constructor.
 */
package app.ticket2;

public final class StringPair {
    public final String first;
    public final String second;

    public StringPair(String first, String second) {
        this.first  = first;
        this.second = second;
    }
}
