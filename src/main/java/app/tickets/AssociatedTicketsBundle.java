/*
 * Keeps a set of associated tickets together with the source tickets they relate to, and
 * round-trips both through an Android Bundle. toBundle stores the associated tickets as one
 * parcelable list and the source count under "tl". Each source ticket goes in as its own bundle,
 * keyed by the ticket-order key plus its index. The Bundle constructor reads these back in the
 * same layout.
 */
package app.tickets;

import android.os.Bundle;

import app.model.TicketWrapper;
import app.ticket2.Bundleable;
import app.util2.AppUtilsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class AssociatedTicketsBundle implements Bundleable {

    public final List<AssociatedTicket> associatedTickets;
    public final List<TicketWrapper> sourceTickets;
    public final ArrayList ticketIds;

    /**
     * ticketIds keeps, in order, the ids of associated tickets whose type is 0; for types [0, 1,
     * 0] with ids [5, 6, 7] it is [5, 7].
     */
    public AssociatedTicketsBundle(List list, List list2) {
        this.associatedTickets = list;
        this.sourceTickets = list2;
        ArrayList arrayList = new ArrayList();
        for (Object obj : list) {
            if (((AssociatedTicket) obj).type == 0) {
                arrayList.add(obj);
            }
        }
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            arrayList2.add(Long.valueOf(((AssociatedTicket) it.next()).ticketId));
        }
        this.ticketIds = arrayList2;
    }


    @Override
    public final Bundle toBundle() {
        Bundle outState = new Bundle();
        outState.putParcelableArrayList(AssociatedTicket.KEY.getKey(), AppUtilsKt.toArrayList(associatedTickets));
        List ticketWrapperList = sourceTickets;
        outState.putInt("tl", ticketWrapperList.size());
        int iterX = ticketWrapperList.size();
        for (int i = 0; i < iterX; i++) {
            // With the ticket-order key K, source tickets go under K0, K1 and so on, the keys
            // readSourceTickets looks up.
            outState.putBundle(TicketWrapper.TICKET_ORDER.getKey() + i, ((TicketWrapper) ticketWrapperList.get(i)).toBundle());
        }
        return outState;
    }


    public AssociatedTicketsBundle(Bundle bundle) {
        // The readers are static because arguments to this(...) cannot touch the instance being
        // built.
        this(readAssociatedTickets(bundle), readSourceTickets(bundle));
    }

    private static ArrayList readAssociatedTickets(Bundle bundle) {
        ArrayList arrayListParcelableArrayList = bundle.getParcelableArrayList(AssociatedTicket.KEY.getKey());
        if (arrayListParcelableArrayList == null) {
            throw new IllegalStateException();
        }
        return arrayListParcelableArrayList;
    }

    private static ArrayList readSourceTickets(Bundle bundle) {

        ArrayList arrayList = new ArrayList();
        // A missing "tl" reads as 0 and yields no source tickets, but a missing indexed bundle
        // throws IllegalStateException.
        int i = bundle.getInt("tl");
        for (int i2 = 0; i2 < i; i2++) {
            Bundle bundle2 = bundle.getBundle(TicketWrapper.TICKET_ORDER.getKey() + i2);
            if (bundle2 == null) {
                throw new IllegalStateException();
            }
            arrayList.add(new TicketWrapper(bundle2));
        }
        return arrayList;
    }
}
