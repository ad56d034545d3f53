/*
 * An immutable Parcelable value holding override texts for a product (name, description,
 * valid-ticket description, confirm text) and an optional minutes override. equals and hashCode
 * both cover all five fields in the same order. writeToParcel writes the four strings, then the
 * minutes as a presence flag followed by the value, and anything that reads it back has to take
 * the values in that order.
 */
package app.purchase;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel2.ParcelableCreator;

import kotlin.jvm.internal.Intrinsics;

public final class ProductTextOverride implements Parcelable {
   /**
    * Reading from a Parcel is delegated to the shared creator chosen by the argument 23. It must
    * consume values in the order writeToParcel writes them.
    */
   public static final Parcelable.Creator<ProductTextOverride> CREATOR = new ParcelableCreator(23);
   public final String confirmText;
   public final String productDescription;
   public final String productName;
   public final String validTicketDescription;
   /**
    * Nullable. null means no override and is sent as a single 0 in the parcel.
    */
   public final Integer validMinutesOverride;

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public boolean equals(Object o) {
      if(this == o) {
         return true;
      } else if(!(o instanceof ProductTextOverride)) {
         return false;
      } else {
         ProductTextOverride other = (ProductTextOverride)o;
         if(!Intrinsics.areEqual(this.productName, other.productName)) {
            return false;
         } else if(!Intrinsics.areEqual(this.productDescription, other.productDescription)) {
            return false;
         } else if(!Intrinsics.areEqual(this.validTicketDescription, other.validTicketDescription)) {
            return false;
         } else if(!Intrinsics.areEqual(this.confirmText, other.confirmText)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.validMinutesOverride, other.validMinutesOverride);
         }
      }
   }

   @Override
   public int hashCode() {
      // productName and confirmText are hashed directly because the constructor rejects null for
      // them; each nullable field adds 0 when null, matching equals, which treats two nulls as
      // equal.
      int hash = this.productName.hashCode();
      String text = this.productDescription;
      int minutesHash = 0;
      int partial;
      if(text == null) {
         partial = 0;
      } else {
         partial = text.hashCode();
      }

      text = this.validTicketDescription;
      int validHash;
      if(text == null) {
         validHash = 0;
      } else {
         validHash = text.hashCode();
      }

      // Combines productName and productDescription and multiplies by 31, ready for validHash to
      // be added in the return, which gives the usual ((((a*31+b)*31+c)*31+d)*31+e) form.
      partial = (hash * 31 + partial) * 31;
      hash = this.confirmText.hashCode();
      Integer minutes = this.validMinutesOverride;
      if(minutes != null) {
         minutesHash = minutes.hashCode();
      }

      return ((partial + validHash) * 31 + hash) * 31 + minutesHash;
   }

   @Override
   public String toString() {
      String name = this.productName;
      String description = this.productDescription;
      String validDescription = this.validTicketDescription;
      String confirm = this.confirmText;
      Integer minutes = this.validMinutesOverride;
      StringBuilder builder = new StringBuilder("ProductTextOverride(productName=");
      builder.append(name);
      builder.append(", productDescription=");
      builder.append(description);
      builder.append(", validTicketDescription=");
      builder.append(validDescription);
      builder.append(", confirmText=");
      builder.append(confirm);
      builder.append(", validMinutesOverride=");
      builder.append(minutes);
      builder.append(")");
      return builder.toString();
   }

   @Override
   public void writeToParcel(Parcel out, int flags) {
      Intrinsics.checkNotNullParameter(out, "out");
      // productDescription and validTicketDescription may be null; writeString accepts null, so no
      // flag is written for them.
      out.writeString(this.productName);
      out.writeString(this.productDescription);
      out.writeString(this.validTicketDescription);
      out.writeString(this.confirmText);
      Integer minutes = this.validMinutesOverride;
      // flags is reused to hold the last int written. A null minutes writes a single 0; a present
      // value writes 1 and then the value, so 30 becomes 1, 30.
      if(minutes == null) {
         flags = 0;
      } else {
         out.writeInt(1);
         flags = minutes;
      }

      out.writeInt(flags);
   }

   /**
    * productName and confirmText throw if null; the other three may be null.
    */
   public ProductTextOverride(String productName, String productDescription, String validTicketDescription, String confirmText, Integer validMinutesOverride) {
      Intrinsics.checkNotNullParameter(productName, "productName");
      Intrinsics.checkNotNullParameter(confirmText, "confirmText");
      this.productName = productName;
      this.productDescription = productDescription;
      this.validTicketDescription = validTicketDescription;
      this.confirmText = confirmText;
      this.validMinutesOverride = validMinutesOverride;
   }
}
