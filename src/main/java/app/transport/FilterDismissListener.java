/*
 * Callback receiving a set of transportation types and an int id when a filter closes.
 */
package app.transport;

import java.util.Set;

import no.calvadex.mobile.reise.model.entur.TransportationType;

public interface FilterDismissListener {
    void onFilterDismiss(Set<TransportationType> filters, int playlistId);
}
