/*
 * Exposes this class's qualified name as a log tag under three names.
 */
package app.login;

public abstract class AuthLogTag {
    public static final String tag = AuthLogTag.class.getName();
    public static final String logTag = tag;
    public static final String TAG = tag;
}
