package app.login;

/**
 * Holds the log tag, taken from this class's name.
 */
public abstract class SyncLogTag {
    public static final String tag = SyncLogTag.class.getName();
}
