/*
 * String.valueOf turns null into the text null, so concat(null, "x") returns "nullx" instead of
 * throwing.
 */
package app.concat;

/** String concatenation as Kotlin's string templates compile it (the city bike URL's log line). */
public final class StringConcat {
    private StringConcat() {
    }

    public static String concat(String first, String second) {
        return String.valueOf(first).concat(String.valueOf(second));
    }
}
