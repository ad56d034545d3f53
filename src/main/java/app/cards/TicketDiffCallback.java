/*
 * Compares list entries as RealtimeDeparture objects for recycler diffing: identity comes from
 * sourceId, and contents from full equality.
 */
package app.cards;

import app.ticket2.RealtimeDeparture;

import recycler.ItemDiffCallback;
import kotlin.jvm.internal.Intrinsics;

public final class TicketDiffCallback extends ItemDiffCallback {

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        RealtimeDeparture oldDeparture = (RealtimeDeparture) oldItem;
        RealtimeDeparture newDeparture = (RealtimeDeparture) newItem;
        return Intrinsics.areEqual(oldDeparture, newDeparture);
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        // Only sourceId decides identity. Both casts throw ClassCastException if an entry is not a
        // RealtimeDeparture.
        return Intrinsics.areEqual(((RealtimeDeparture) oldItem).sourceId, ((RealtimeDeparture) newItem).sourceId);
    }
}
