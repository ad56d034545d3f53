package app.ticket;

public interface ListRow {
    /**
     * Switches the row's in-progress display on or off.
     */
    void setInProgress(boolean running);

    /**
     * Gives the row the offline card of its screen; rows that show no offline state ignore it.
     */
    default void setOfflinePanel(OfflineCard panel) {
    }
}
