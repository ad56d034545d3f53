/*
 * Holds an associated ticket's id, type, zone items and count, and writes them into a Parcel.
 * writeToParcel emits ticketId, type, the item list, then count, in that order, so the CREATOR
 * must read them back in the same order.
 */
package app.tickets;

import helpers.HashCodeHelper;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel2.ParcelableCreator;

import app.transit.DataRegistry;
import app.transit.ZoneItem;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AssociatedTicket implements Parcelable {

    public static final DataRegistry KEY = new DataRegistry(22, 0);
    public static final Parcelable.Creator<AssociatedTicket> CREATOR = new ParcelableCreator(19);
    public static final String TAG = AssociatedTicket.class.getName();

    /** The key an extension's associated ticket is kept under. */
    public static final String BUNDLE_KEY = TAG;

    public final long ticketId;
    public final int type;
    public final List items;
    public final int count;

    /**
     * The list is stored as passed, not copied, so later changes to it show up here.
     */
    public AssociatedTicket(long ticketId, int type, ArrayList items, int count) {
        this.ticketId = ticketId;
        this.type = type;
        this.items = items;
        this.count = count;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "out");
        dest.writeLong(ticketId);
        dest.writeInt(type);
        // Every item must be a ZoneItem, since each is cast before writing itself into the same
        // Parcel.
        Iterator i = HashCodeHelper.writeSizeAndIterate(items, dest);
        while (i.hasNext()) {
            ((ZoneItem) i.next()).writeToParcel(dest, flags);
        }
        dest.writeInt(count);
    }
}
