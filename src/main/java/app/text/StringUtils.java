package app.text;

/** String helpers the Java models call (Kotlin's removePrefix with the prefix first). */
public final class StringUtils {
    private StringUtils() {
    }

    /** The text without a leading prefix; text that does not start with it comes back as it is. */
    public static String removePrefix(String prefix, String text) {
        return text.startsWith(prefix) ? text.substring(prefix.length()) : text;
    }

    /** Every occurrence of oldValue replaced by newValue (Kotlin's String.replace). */
    public static String replace(String text, String oldValue, String newValue, boolean ignoreCase) {
        return kotlin.text.StringsKt.replace(text, oldValue, newValue, ignoreCase);
    }
}
