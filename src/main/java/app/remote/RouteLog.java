package app.remote;

public abstract class RouteLog {
    /**
     * The fully qualified class name serves as the log tag.
     */
    public static final String logTag = RouteLog.class.getName();
}
