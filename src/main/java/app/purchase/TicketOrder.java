/*
 * An immutable Parcelable order made of a required DistanceRequest, an optional count, an optional
 * RouteAlternative and a list of DistanceProfile items. writeToParcel writes them in that order.
 * Each optional value is preceded by a 0 or 1 presence flag, and the list is written as its size
 * followed by each element.
 */
package app.purchase;

import helpers.HashCodeHelper;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel2.ParcelableCreator;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import journey.query.DistanceRequest;

public final class TicketOrder implements Parcelable {
   /**
    * Reading is delegated to the shared creator chosen by 20. It has to follow the write order
    * below.
    */
   public static final Parcelable.Creator<TicketOrder> CREATOR = new ParcelableCreator(20);
   public final Integer count;
   public final List<DistanceProfile> items;
   public final DistanceRequest request;
   public final RouteAlternative ticket;

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel out, int flags) {
      Intrinsics.checkNotNullParameter(out, "out");
      // Written first and without a flag, because the constructor rejects a null request.
      this.request.writeToParcel(out, flags);
      Integer count = this.count;
      // A null count writes just 0. Otherwise 1 is written, then the value, so a flag always tells
      // whether a value follows.
      if (count == null) {
         out.writeInt(0);
      } else {
         out.writeInt(1);
         out.writeInt(count);
      }

      RouteAlternative ticket = this.ticket;
      // Same flag scheme as count, with the ticket writing its own fields after the 1.
      if (ticket == null) {
         out.writeInt(0);
      } else {
         out.writeInt(1);
         ticket.writeToParcel(out, flags);
      }

      // Writes the list size, then each element
      Iterator iterator = HashCodeHelper.writeSizeAndIterate(this.items, out);
      while(iterator.hasNext()) {
         ((DistanceProfile)iterator.next()).writeToParcel(out, flags);
      }

   }

   /**
    * Only request is checked for null. items is stored as given, not copied, and writeToParcel
    * iterates it.
    */
   public TicketOrder(DistanceRequest request, Integer count, RouteAlternative ticket, ArrayList<DistanceProfile> items) {
      Intrinsics.checkNotNullParameter(request, "request");
      this.request = request;
      this.count = count;
      this.ticket = ticket;
      this.items = items;
   }
}
