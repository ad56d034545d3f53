package app.remote;

import ticket.TraceIdFactory;

public abstract class ApiLog {
    public static final TraceIdFactory logger;
    public static final String logTag;

    static {
        // Built once when the class loads, so all API logging shares one logger and tag.
        logger = new TraceIdFactory(19, 0);
        logTag = ApiLog.class.getName();
    }

}
