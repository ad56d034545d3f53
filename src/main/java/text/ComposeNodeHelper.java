/*
 * Starts a StringBuilder with head, value and tail joined: ("Row ", 3, " failed") gives "Row 3
 * failed".
 */
package text;

/** Message building for the list adapters' error texts. */
public final class ComposeNodeHelper {
    private ComposeNodeHelper() {
    }

    /** A builder holding head and value, for a message the caller goes on appending to. */
    public static StringBuilder startMessage(String head, int value, String tail) {
        return new StringBuilder(head).append(value).append(tail);
    }
}
