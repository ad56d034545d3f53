/*
 * Static wrappers that give Java callers Kotlin's string functions, with null handling added where
 * noted.
 */
package app.text;

/** String helpers the Java models call (Kotlin's removePrefix with the prefix first). */
public final class StringUtils {

    private StringUtils() {
    }

    /** The text without a leading prefix; text that does not start with it comes back as it is. */
    public static String removePrefix(String prefix, String text) {
        // removePrefix("ab", "abc") gives "c". An empty prefix matches every text and removes
        // nothing.
        return text.startsWith(prefix) ? text.substring(prefix.length()) : text;
    }

    /** Every occurrence of oldValue replaced by newValue (Kotlin's String.replace). */
    public static String replace(String text, String oldValue, String newValue, boolean ignoreCase) {
        return kotlin.text.StringsKt.replace(text, oldValue, newValue, ignoreCase);
    }

    /** The text before the first delimiter, or the whole text when it holds none (Kotlin's substringBefore). */
    public static String substringBefore(String text, String delimiter) {
        // Passing text as the value for a missing delimiter returns the whole text.
        // substringBefore("a-b-c", "-") gives "a", and substringBefore("abc", "-") gives "abc".
        return kotlin.text.StringsKt.substringBefore(text, delimiter, text);
    }

    /** Whether text holds other (Kotlin's CharSequence.contains; a null text holds nothing). */
    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        // The null check comes first, so the Kotlin call never sees a null text.
        return text != null && kotlin.text.StringsKt.contains(text, other, ignoreCase);
    }

    /** Whether text starts with prefix (Kotlin's String.startsWith). */
    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return kotlin.text.StringsKt.startsWith(text, prefix, ignoreCase);
    }

    /** Whether text is null, empty or only whitespace (Kotlin's isNullOrBlank). */
    public static boolean isBlank(String text) {
        // A null text counts as blank here instead of being passed on, and "  " is blank too.
        return text == null || kotlin.text.StringsKt.isBlank(text);
    }
}
