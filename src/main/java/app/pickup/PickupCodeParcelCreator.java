package app.pickup;

import android.os.Parcel;
import android.os.Parcelable;

import app.cart.ProfileCounts;
import app.model.ActionDef;
import app.products.model.ProductTemplateDef;
import kotlin.jvm.internal.Intrinsics;
import ticket.TicketValidAreaDetails;

/**
 * The pickup-code case (type 25) of the shared creator countries.ParcelCreator, moved here
 * verbatim: PickupCode's own creator, apart from that R8-merged one.
 */
public final class PickupCodeParcelCreator implements Parcelable.Creator {
    public final int typeId;

    public PickupCodeParcelCreator(int typeId) {
        this.typeId = typeId;
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new PickupCode[i];
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                // Constructor arguments are evaluated left to right, so the inline reads consume
                // the parcel in the order written. The Long and the ActionDef each sit behind a
                // presence flag, and the other parts are always present.
                return new PickupCode(parcel.readString(), parcel.readString(), ProfileCounts.CREATOR.createFromParcel(parcel), TicketValidAreaDetails.CREATOR.createFromParcel(parcel), parcel.readInt() == 0 ? null : Long.valueOf(parcel.readLong()), ProductTemplateDef.CREATOR.createFromParcel(parcel), parcel.readInt() == 0 ? null : ActionDef.CREATOR.createFromParcel(parcel));
    }
}
