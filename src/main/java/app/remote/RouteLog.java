package app.remote;

public abstract class RouteLog {
    /**
     * The fully qualified class name serves as the log tag.
     */
    public static final String logTag = RouteLog.class.getName();

    /** The same tag (the pickup-code requests' name). */
    public static final String tag = logTag;
}
