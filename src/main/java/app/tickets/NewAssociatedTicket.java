/*
 * Pairs an optional associated ticket with the source ticket it extends, and stores both in a
 * Bundle. The constructor also gathers the profile ids of the source ticket's profiles into
 * sourceTicketIds. Equality and hashing use only the two ticket fields, since sourceTicketIds is
 * derived from the source ticket.
 */
package app.tickets;

import android.os.Bundle;

import app.model.TicketProfile;
import app.model.TicketWrapper;
import app.ticket2.Bundleable;
import app.transit.EnumCompanion;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class NewAssociatedTicket implements Bundleable {

    public static final EnumCompanion FACTORY = new EnumCompanion(23, 0);
    public static final String TAG = NewAssociatedTicket.class.getName();

    /** The key NewPurchaseDetails keeps an extension under in its bundle. */
    public static final String BUNDLE_KEY = TAG;

    public final AssociatedTicket associatedTicket;
    public final TicketWrapper sourceTicketToExtend;
    public final ArrayList sourceTicketIds;

    /**
     * associatedTicket is not null-checked and may be null; sourceTicketToExtend must not be.
     */
    public NewAssociatedTicket(AssociatedTicket associatedTicket, TicketWrapper sourceTicketToExtend) {
        Intrinsics.checkNotNullParameter(sourceTicketToExtend, "sourceTicketToExtend");
        this.associatedTicket = associatedTicket;
        this.sourceTicketToExtend = sourceTicketToExtend;
        List profileList = sourceTicketToExtend.profiles;
        // For a source whose profiles have profileIds 3 and 8, sourceTicketIds is [3, 8], in
        // profile order.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(profileList, 10));
        Iterator it = profileList.iterator();
        while (it.hasNext()) {
            arrayList.add(Integer.valueOf(((TicketProfile) it.next()).profileId));
        }
        this.sourceTicketIds = arrayList;
    }


    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NewAssociatedTicket)) {
            return false;
        }
        NewAssociatedTicket associatedTicket2 = (NewAssociatedTicket) other;
        AssociatedTicket associatedTicket3 = associatedTicket2.associatedTicket;
        // AssociatedTicket does not override equals, so this matches only the same instance, or
        // both null.
        if (!Intrinsics.areEqual(associatedTicket, associatedTicket3)) {
            return false;
        }
        TicketWrapper ticketWrapper = associatedTicket2.sourceTicketToExtend;
        return Intrinsics.areEqual(sourceTicketToExtend, ticketWrapper);
    }

    @Override
    public final int hashCode() {
        AssociatedTicket associatedTicket2 = associatedTicket;
        // 31 times the hash of associatedTicket (0 when null) plus the source hash, which keeps
        // equal objects hashing alike.
        int i = (associatedTicket2 == null ? 0 : associatedTicket2.hashCode()) * 31;
        return sourceTicketToExtend.hashCode() + i;
    }

    @Override
    public final Bundle toBundle() {
        Bundle outState = new Bundle();
        // The associated ticket and source bundle use the same keys as AssociatedTicketsBundle,
        // but the source key carries no index suffix; a null associatedTicket is stored as null.
        outState.putParcelable(AssociatedTicket.KEY.getKey(), associatedTicket);
        outState.putBundle(TicketWrapper.TICKET_ORDER.getKey(), sourceTicketToExtend.toBundle());
        return outState;
    }

    @Override
    public final String toString() {
        return "NewAssociatedTicket(associatedTicket=" + associatedTicket + ", sourceTicketToExtend=" + sourceTicketToExtend + ")";
    }
}
