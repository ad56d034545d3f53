package app.widget;

/**
 * The operation a TicketWorker runs, stored by name under {@link #KEY} in the work's input data.
 * RESTORE is run by RestoreWorker instead.
 */
public enum TicketCommand {
    PURCHASE,
    UPDATE_TICKET,
    CHANGE_START,
    CANCEL,
    TICKET_BUNDLE,
    RESTORE;

    public static final String KEY = "c";
}
