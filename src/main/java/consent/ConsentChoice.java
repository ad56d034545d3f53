/*
 * An immutable pair of untyped values. Its fields are final and public, so a pair is read directly
 * and never changed after construction.
 */
package consent;

/**
 * Two values kept together (first, second): the zone map's pixel positions (x, y).
 */
public final class ConsentChoice {
    public final Object first;
    public final Object second;

    public ConsentChoice(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public String toString() {
        // Prints as "(first, second)", and Java string concatenation shows a null value as "null".
        return "(" + first + ", " + second + ')';
    }
}
