/*
 * Adds static text-building and SQL shortcuts beside the inherited HashCodeHelper steps; a builder
 * begun with newBuilder or concat can be ended with finish, which appends the last value and
 * closing character through close.
 */
package helpers;

import androidx.sqlite.db.SupportSQLiteDatabase;

/** The shared steps of HashCodeHelper, plus query-building and SQL helpers. */
public class ComposeNodeHelper extends HashCodeHelper {

    /** A builder that starts with the given text (a query's fixed head). */
    public static StringBuilder newBuilder(String head) {
        return new StringBuilder(head);
    }

    public static StringBuilder startBuilder(String head) {
        // Same as newBuilder.
        return newBuilder(head);
    }

    /** Runs each statement in order. */
    public static void executeAll(SupportSQLiteDatabase db, String... statements) {
        for (String sql : statements) {
            // A statement that throws stops the loop, so later statements do not run; earlier ones
            // stay applied unless a transaction around the call rolls them back.
            db.execSQL(sql);
        }
    }

    /** A builder holding head, value and tail, for a message the caller goes on appending to. */
    public static StringBuilder concat(String head, Object value, String tail) {
        // E.g. concat("Item(id=", 5, ", name=") gives a builder holding "Item(id=5, name=".
        return new StringBuilder(head).append(value).append(tail);
    }

    /** Appends the last value and the closing character, and returns the built text (toString of data holders). */
    public static String finish(StringBuilder builder, Object value, char closing) {
        return close(builder, value, closing);
    }
}
