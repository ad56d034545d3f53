package app.login;

public abstract class ActionLogTag {
    /**
     * Holds the fully qualified class name for use as a log tag.
     */
    public static final String TAG = ActionLogTag.class.getName();
}
