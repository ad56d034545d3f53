package app.cards;

import helpers.HashCodeHelper;

/** The shared steps of HashCodeHelper, plus string joins for messages. */
public class StringFormatter extends HashCodeHelper {

    public static String concat(StringBuilder builder, Object value, char closing) {
        return close(builder, value, closing);
    }

    public static String format(String prefix, Object value) {
        return prefix + value;
    }
}
