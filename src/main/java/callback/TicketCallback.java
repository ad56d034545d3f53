package callback;

/**
 * Listener slot of the ticket list adapter (TicketListAdapter.callback); the adapter itself reports
 * row clicks through its ActionPanel.
 */
public interface TicketCallback {
}
