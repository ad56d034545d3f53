/*
 * Creates a StringBuilder holding two strings appended in order. A null argument appends the text
 * "null".
 */
package app.textbuild;

/** A StringBuilder started from two strings, as a compiled string template starts one. */
public final class StringBuilders {
    private StringBuilders() {
    }

    public static StringBuilder builderOf(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }
}
