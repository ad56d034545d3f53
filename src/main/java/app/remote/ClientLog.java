/*
 * Both constants hold this class's fully qualified name for log tagging.
 */
package app.remote;

public abstract class ClientLog {
    public static final String logTag = ClientLog.class.getName();
    public static final String TAG = logTag;
}
