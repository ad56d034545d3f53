/*
 * A Parcelable value made of a pickup code, its URL, passenger profile counts, valid area, an
 * optional id, a product template and an optional action. writeToParcel writes the fields in
 * declaration order, writing nested objects through their own writeToParcel. The two nullable
 * objects go behind a 0/1 presence flag. The creator must read everything back in the same order
 * and honour the same flags.
 */
package app.pickup;

import android.os.Parcel;
import android.os.Parcelable;

import countries.ParcelCreator;

import app.model.ActionDef;
import kotlin.jvm.internal.Intrinsics;
import app.cart.ProfileCounts;
import ticket.TicketValidAreaDetails;
import app.products.model.ProductTemplateDef;

public final class PickupCode implements Parcelable {
    public static final Parcelable.Creator<PickupCode> CREATOR = new ParcelCreator(25);
    public final String pickupCode;
    public final String pickupUrl;
    public final ProfileCounts profiles;
    public final TicketValidAreaDetails validArea;
    public final Long pickupCodeId;
    public final ProductTemplateDef productTemplate;
    public final ActionDef extra;

    /**
     * pickupCode, profiles, validArea and productTemplate must be non-null; pickupUrl,
     * pickupCodeId and extra may be null.
     */
    public PickupCode(String str, String str2, ProfileCounts profileCounts, TicketValidAreaDetails ticketValidAreaDetails, Long l, ProductTemplateDef productTemplateDef, ActionDef actionDef) {
        Intrinsics.checkNotNullParameter(str, "pickupCode");
        Intrinsics.checkNotNullParameter(profileCounts, "profiles");
        Intrinsics.checkNotNullParameter(ticketValidAreaDetails, "validArea");
        Intrinsics.checkNotNullParameter(productTemplateDef, "productTemplate");
        this.pickupCode = str;
        this.pickupUrl = str2;
        this.profiles = profileCounts;
        this.validArea = ticketValidAreaDetails;
        this.pickupCodeId = l;
        this.productTemplate = productTemplateDef;
        this.extra = actionDef;
        productTemplateDef.getName();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "out");
        parcel.writeString(this.pickupCode);
        // writeString accepts null, so a missing URL needs no flag.
        parcel.writeString(this.pickupUrl);
        this.profiles.writeToParcel(parcel, i);
        this.validArea.writeToParcel(parcel, i);
        Long l = this.pickupCodeId;
        // An id of 42 writes int 1 and then long 42, while null writes only int 0, so a reader
        // must check the flag before reading a long.
        if (l == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeLong(l.longValue());
        }
        this.productTemplate.writeToParcel(parcel, i);
        ActionDef actionDef = this.extra;
        // The action uses the same flag scheme: 0 alone for null, otherwise 1 followed by the
        // action's own fields.
        if (actionDef == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        actionDef.writeToParcel(parcel, i);
    }
}
