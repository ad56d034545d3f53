package app.ticket;

public interface ListRow {
    /**
     * Switches the row's in-progress display on or off.
     */
    void setInProgress(boolean running);
}
