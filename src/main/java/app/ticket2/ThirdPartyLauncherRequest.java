/*
 * Parcelable request handed to a launcher screen: a from stop, a to stop, an optional via zone and
 * an optional time in milliseconds. It writes itself into a Parcel with presence flags for the two
 * optional fields. It exposes its intent extra key through KEY and intentKey.
 */
package app.ticket2;

import android.os.Parcel;
import app.purchase.parcel.ItemCreator;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.pickup2.LocationMerger;
import app.transit.StopItem;
import app.transit.ZoneItem;
import kotlin.jvm.internal.Intrinsics;

public final class ThirdPartyLauncherRequest implements Parcelable {
    /**
     * The class's full name; changing the class name or package changes this value.
     */
    public static final String TAG = ThirdPartyLauncherRequest.class.getName();

    @NonNull
    public final StopItem fromStopItem;

    @NonNull
    public final StopItem toStopItem;

    @Nullable
    public final ZoneItem viaZone;

    /**
     * Boxed so that "no time" can be null, which is distinct from a time of 0.
     */
    @Nullable
    public final Long timeMs;

    /**
     * Both stops must be non-null; viaZone and timeMs may be null.
     */
    public ThirdPartyLauncherRequest(@NonNull StopItem fromStopItem, @NonNull StopItem toStopItem, @Nullable ZoneItem viaZone, @Nullable Long timeMs) {
        Intrinsics.checkNotNullParameter(fromStopItem, "fromStopItem");
        Intrinsics.checkNotNullParameter(toStopItem, "toStopItem");
        this.fromStopItem = fromStopItem;
        this.toStopItem   = toStopItem;
        this.viaZone      = viaZone;
        this.timeMs       = timeMs;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(@NonNull Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The order is from stop, to stop, zone part, time part; the creator must read them back
        // in this order.
        this.fromStopItem.writeToParcel(out, flags);
        this.toStopItem.writeToParcel(out, flags);
        ZoneItem zoneItem = this.viaZone;
        // Each optional field is written as a 0/1 presence flag, followed by its value only when
        // present; for example, a null zone and a time of 5000 write 0, then 1, then 5000.
        if (zoneItem == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            zoneItem.writeToParcel(out, flags);
        }
        Long l = this.timeMs;
        if (l == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeLong(l.longValue());
        }
    }

    @Override
    public final boolean equals(@Nullable Object any) {
        if (this == any) {
            return true;
        }
        if (!(any instanceof ThirdPartyLauncherRequest)) {
            return false;
        }
        ThirdPartyLauncherRequest thirdPartyReq = (ThirdPartyLauncherRequest) any;
        if (!Intrinsics.areEqual(this.fromStopItem, thirdPartyReq.fromStopItem)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.toStopItem, thirdPartyReq.toStopItem)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.viaZone, thirdPartyReq.viaZone)) {
            return false;
        }
        // Long values are compared with equals, so two boxed times with the same value match even
        // when they are different objects.
        if (!Intrinsics.areEqual(this.timeMs, thirdPartyReq.timeMs)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        int hashCode = (this.toStopItem.hashCode() + (this.fromStopItem.hashCode() * 31)) * 31;
        int i = 0;
        ZoneItem zoneItem = this.viaZone;
        // The hash folds from, to, zone and time with a factor of 31 in the order equals uses,
        // with a null zone or time counting as 0.
        int zoneHash = (hashCode + (zoneItem == null ? 0 : zoneItem.hashCode())) * 31;
        Long l = this.timeMs;
        if (l != null) {
            i = l.hashCode();
        }
        return zoneHash + i;
    }

    @NonNull
    public final String toString() {
        StringBuilder builder = new StringBuilder("ThirdPartyLauncherRequest(fromStopItem=");
        builder.append(this.fromStopItem);
        builder.append(", toStopItem=");
        builder.append(this.toStopItem);
        builder.append(", viaZone=");
        builder.append(this.viaZone);
        builder.append(", timeMs=");
        builder.append(this.timeMs);
        builder.append(')');
        return builder.toString();
    }

    public static final Parcelable.Creator<ThirdPartyLauncherRequest> CREATOR = new ItemCreator(25);

    public static final LocationMerger COMPANION = new LocationMerger(14, 0);

    /** The intent extra the launcher screen reads the request from (COMPANION's key). */
    public static final String KEY = COMPANION.extraKey();

    /** The intent extra key under its launcher screen name. */
    public static String intentKey() {
        // Returns the same string as KEY.
        return KEY;
    }
}
