package app.ticket2;

import android.os.Parcel;
import android.os.Parcelable;

import app.transit.StopItem;
import app.transit.ZoneItem;

/**
 * The creator of ThirdPartyLauncherRequest (app.purchase.parcel.ItemCreator type 25, copied here
 * while that R8-merged hub stays listed, see left-out.md). It reads the fields in the order
 * ThirdPartyLauncherRequest.writeToParcel writes them.
 */
public final class ThirdPartyLauncherRequestCreator implements Parcelable.Creator {
    public final int type;

    public ThirdPartyLauncherRequestCreator(int type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel source) {
        Long optionalLong = null;
                Object launcherCompanion = ThirdPartyLauncherRequest.COMPANION;
                Parcelable.Creator<StopItem> creator3 = StopItem.CREATOR;
                StopItem firstStop = creator3.createFromParcel(source);
                StopItem secondStop = creator3.createFromParcel(source);
                ZoneItem zone = source.readInt() == 0 ? null : ZoneItem.CREATOR.createFromParcel(source);
                if (source.readInt() != 0) {
                    optionalLong = Long.valueOf(source.readLong());
                }
                return new ThirdPartyLauncherRequest(firstStop, secondStop, zone, optionalLong);
    }

    @Override
    public final Object[] newArray(int size) {
                return new ThirdPartyLauncherRequest[size];
    }
}
