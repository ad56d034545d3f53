/*
 * Names the ticket operations a worker can be asked to run, together with the input-data key that
 * carries the chosen one.
 */
package app.widget;

/**
 * The operation a TicketWorker runs, stored by name under {@link #KEY} in the work's input data.
 * RESTORE is run by RestoreWorker instead; CHANGE_ZONES and SET_EXPIRATION_DATE are not implemented
 * by the worker.
 */
public enum TicketCommand {
    PURCHASE,
    UPDATE_TICKET,
    CHANGE_START,
    CANCEL,
    TICKET_BUNDLE,
    RESTORE,
    CHANGE_ZONES,
    SET_EXPIRATION_DATE;

    /**
     * A short constant key. key() returns the same value for callers that prefer a method.
     */
    public static final String KEY = "c";

    /** The ticket screen's names (workers.TicketWorkerAction) for two of the operations. */
    public static final TicketCommand CARNET_CONSUME = TICKET_BUNDLE;
    /**
     * These are aliases, not extra constants. Each refers to an existing value, so values() still
     * lists eight entries and == treats an alias and its target as the same.
     */
    public static final TicketCommand VIEW_NEEDS_TICKET_UPDATE = UPDATE_TICKET;

    /** The key of the operation's name in the work's input data. */
    public static String key() {
        return KEY;
    }
}
