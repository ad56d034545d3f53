/*
 * Static string helpers that forward to each other and to the close method inherited from
 * HashCodeHelper; nothing here keeps state.
 */
package app.cards;

import helpers.HashCodeHelper;

/** The shared steps of HashCodeHelper, plus string joins for messages. */
public class StringFormatter extends HashCodeHelper {

    public static String concat(StringBuilder builder, Object value, char closing) {
        return close(builder, value, closing);
    }

    /**
     * This is plain concatenation with the ints written in decimal: concat("id=", 5, ", n=", 2)
     * gives "id=5, n=2", and join and the four-argument format return the same.
     */
    public static String concat(String first, int second, String third, int fourth) {
        return first + second + third + fourth;
    }

    public static String join(String first, int second, String third, int fourth) {
        return concat(first, second, third, fourth);
    }

    /** A new, empty builder, after the null check of [text] (a getString result, named by [expression]). */
    public static StringBuilder asBuilder(String text, String expression) {
        // Only text is checked, and the check throws with expression as the name when text is
        // null; the returned builder is always new and empty.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(text, expression);
        return new StringBuilder();
    }

    /** Calls [function] with [value] after the null checks of a lambda's receiver and argument (their names given). */
    public static Object invokeChecked(kotlin.jvm.functions.Function1 function, String functionName, Object checked, String valueName, Object value) {
        // Only function and checked are null-checked; value goes to the function as it is, so it
        // may be null.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(function, functionName);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(checked, valueName);
        return function.invoke(value);
    }

    public static String format(String prefix, Object value) {
        // A null value is appended as the text null, following Java string concatenation.
        return prefix + value;
    }

    public static String format(String first, int second, String third, int fourth) {
        return concat(first, second, third, fourth);
    }

    /** SQL built the same way: the builder's text, the value, then the closing character. */
    public static String buildQuery(StringBuilder builder, String value, char closing) {
        return concat(builder, value, closing);
    }
}
