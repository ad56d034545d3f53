package app.remote;

import ticket.TraceIdFactory;

public abstract class ApiLog {
    public static final TraceIdFactory logger;
    public static final String logTag;
    /** The same executor, under the names other callers read it by. */
    public static final TraceIdFactory factory = TraceIdFactory.INSTANCE;
    public static final TraceIdFactory client = TraceIdFactory.INSTANCE;

    static {
        // Built once when the class loads, so all API logging shares one logger and tag.
        logger = TraceIdFactory.INSTANCE;
        logTag = ApiLog.class.getName();
    }

}
