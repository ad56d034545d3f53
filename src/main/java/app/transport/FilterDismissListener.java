package app.transport;

import java.util.Set;

public interface FilterDismissListener {
    /**
     * Receives a set of filters and a playlist id.
     */
    void onFilterDismiss(Set filters, int playlistId);
}
