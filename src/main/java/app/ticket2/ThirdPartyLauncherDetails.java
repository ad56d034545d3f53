/*
 * Pairs a launcher request with its ticket filter data; equality, hash and text form cover both
 * fields.
 */
package app.ticket2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.products.model.TicketFilter;
import kotlin.jvm.internal.Intrinsics;

public final class ThirdPartyLauncherDetails {
    public final ThirdPartyLauncherRequest request;
    public final TicketFilter actionsData;

    /**
     * hashCode calls hashCode on both fields, so both need values for it to work.
     */
    public ThirdPartyLauncherDetails(@NonNull ThirdPartyLauncherRequest thirdPartyLauncherRequest, @NonNull TicketFilter actionsData) {
        Intrinsics.checkNotNullParameter(actionsData, "actionsData");
        this.request = thirdPartyLauncherRequest;
        this.actionsData = actionsData;
    }

    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ThirdPartyLauncherDetails)) {
            return false;
        }
        ThirdPartyLauncherDetails thirdPartyLauncherDetails = (ThirdPartyLauncherDetails) obj;
        // The request is compared with ThirdPartyLauncherRequest.equals, which checks the stops,
        // the zone and the time.
        if (!Intrinsics.areEqual(this.request, thirdPartyLauncherDetails.request)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.actionsData, thirdPartyLauncherDetails.actionsData)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // The hash is the request hash times 31 plus the actionsData hash, in the same order that
        // equals checks them.
        return this.actionsData.hashCode() + (this.request.hashCode() * 31);
    }
    public final String toString() {
        StringBuilder builder = new StringBuilder("ThirdPartyLauncherDetails(request=");
        builder.append(this.request);
        builder.append(", actionsData=");
        builder.append(this.actionsData);
        // The text reads ThirdPartyLauncherDetails(request=..., actionsData=...), using each
        // field's own toString.
        builder.append(')');
        return builder.toString();
    }
}
