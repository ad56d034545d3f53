/*
 * Exposes the shared TraceIdFactory instance and this class's fully qualified name as a log tag.
 */
package app.remote;

import ticket.TraceIdFactory;

public abstract class ServiceLog {
    public static final TraceIdFactory logger;
    public static final String logTag;

    static {
        logger = TraceIdFactory.INSTANCE;
        logTag = ServiceLog.class.getName();
    }

}
