/*
 * Holds only the log tag of the pickup-code parsing.
 */
package app.remote;

/**
 * Abstract, with the tag as its only member.
 */
public abstract class Validity {
    /**
     * Log tag of the pickup-code parsing; the fully qualified class name.
     */
    public static final String TAG = Validity.class.getName();
}
