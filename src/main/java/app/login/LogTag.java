/*
 * Holds the class's fully qualified name for use as a log tag.
 */
package app.login;

public abstract class LogTag {
    public static final String TAG = LogTag.class.getName();
}
