/*
 * Describes one immutable purchase action: its zone rules, passenger limit, route-card display
 * flags, module selection and transport sub-modes. It is exposed through ButtonActionItem and
 * passed between components as a Parcelable. hasFixedZoneCount and hasZoneSelection are derived
 * from the stored fields, while isValid and getOptionalId hand this whole object to RadiusSearchKt
 * and AppUtilsKt. writeToParcel fixes the field order the creator reads back, so a new or removed
 * field must be changed there and in equals, hashCode and toString together.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import app.parcel2.ParcelableCreator;

import app.products.model.SeatSelection;
import app.util2.AppUtilsKt;
import app.util2.RadiusSearchKt;
import app.ticket.ZoneType;

public final class ButtonAction implements ButtonActionItem, Parcelable {
    public final int actionId;
    public final ZoneType zoneType;
    public final int maxPassengers;
    public final String name;
    public final int minNumberOfZones;
    public final int maxNumberOfZones;
    public final boolean isDisplayStopsTabInRouteCard;
    public final boolean isDisplayZoneTabInRouteCard;
    /**
     * When true, hasZoneSelection reports true whatever the zone type and tab flags are.
     */
    public final boolean zoneStepper;
    public final SeatSelection modules;
    /**
     * The list is stored exactly as passed in. The constructor parameter and toString both use the
     * singular name transportSubMode for it.
     */
    public final List<String> transportSubModes;
    public final boolean isFilterDestinations;
    public final int productOwnerId;
    public final String ticketMachineInfo;

    /**
     * The creator (the shared creator's case 2, as its own class) reads in exactly the order
     * writeToParcel writes.
     */
    public static final Parcelable.Creator<ButtonAction> CREATOR = new ParcelableCreator(2);

    /**
     * Every reference argument must be non-null, and a null one makes Intrinsics throw, naming the
     * parameter, before any field is assigned.
     */
    public ButtonAction(int actionId, ZoneType zoneType, int maxPassengers, String name, int minNumberOfZones, int maxNumberOfZones, boolean isDisplayStopsTabInRouteCard, boolean isDisplayZoneTabInRouteCard, boolean zoneStepper, SeatSelection modules, List<String> transportSubMode, boolean isFilterDestinations, int productOwnerId, String ticketMachineInfo) {
        Intrinsics.checkNotNullParameter(zoneType, "zoneType");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(modules, "modules");
        Intrinsics.checkNotNullParameter(transportSubMode, "transportSubMode");
        Intrinsics.checkNotNullParameter(ticketMachineInfo, "ticketMachineInfo");
        this.actionId = actionId;
        this.zoneType = zoneType;
        this.maxPassengers = maxPassengers;
        this.name = name;
        this.minNumberOfZones = minNumberOfZones;
        this.maxNumberOfZones = maxNumberOfZones;
        this.isDisplayStopsTabInRouteCard = isDisplayStopsTabInRouteCard;
        this.isDisplayZoneTabInRouteCard = isDisplayZoneTabInRouteCard;
        this.zoneStepper = zoneStepper;
        this.modules = modules;
        this.transportSubModes = transportSubMode;
        this.isFilterDestinations = isFilterDestinations;
        this.productOwnerId = productOwnerId;
        this.ticketMachineInfo = ticketMachineInfo;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ButtonAction)) {
            return false;
        }
        ButtonAction buttonAction = (ButtonAction) obj;
        if (this.actionId != buttonAction.actionId) {
            return false;
        }
        // ZoneType is an enum, so a reference comparison is enough here.
        if (this.zoneType != buttonAction.zoneType) {
            return false;
        }
        if (this.maxPassengers != buttonAction.maxPassengers) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, buttonAction.name)) {
            return false;
        }
        if (this.minNumberOfZones != buttonAction.minNumberOfZones) {
            return false;
        }
        if (this.maxNumberOfZones != buttonAction.maxNumberOfZones) {
            return false;
        }
        if (this.isDisplayStopsTabInRouteCard != buttonAction.isDisplayStopsTabInRouteCard) {
            return false;
        }
        if (this.isDisplayZoneTabInRouteCard != buttonAction.isDisplayZoneTabInRouteCard) {
            return false;
        }
        if (this.zoneStepper != buttonAction.zoneStepper) {
            return false;
        }
        if (!Intrinsics.areEqual(this.modules, buttonAction.modules)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.transportSubModes, buttonAction.transportSubModes)) {
            return false;
        }
        if (this.isFilterDestinations != buttonAction.isFilterDestinations) {
            return false;
        }
        if (this.productOwnerId != buttonAction.productOwnerId) {
            return false;
        }
        return Intrinsics.areEqual(this.ticketMachineInfo, buttonAction.ticketMachineInfo);
    }

    @Override // app.model.ButtonActionItem
    public int getActionId() {
        return this.actionId;
    }

    @Override // app.model.ButtonActionItem
    public SeatSelection getModules() {
        return this.modules;
    }

    @Override // app.model.ButtonActionItem
    public int getProductOwnerId() {
        return this.productOwnerId;
    }

    @Override // app.model.ButtonActionItem
    public final List<String> getTransportSubModes() {
        return this.transportSubModes;
    }

    public int hashCode() {
        // Fields are folded in with the multiply-by-31 step in the same order that equals compares
        // them. The constructor rejects null for every reference field, so no null guards appear.
        return (((((((((((((((((((((((((Integer.hashCode(this.actionId) * 31) + this.zoneType.hashCode()) * 31) + Integer.hashCode(this.maxPassengers)) * 31) + this.name.hashCode()) * 31) + Integer.hashCode(this.minNumberOfZones)) * 31) + Integer.hashCode(this.maxNumberOfZones)) * 31) + Boolean.hashCode(this.isDisplayStopsTabInRouteCard)) * 31) + Boolean.hashCode(this.isDisplayZoneTabInRouteCard)) * 31) + Boolean.hashCode(this.zoneStepper)) * 31) + this.modules.hashCode()) * 31) + this.transportSubModes.hashCode()) * 31) + Boolean.hashCode(this.isFilterDestinations)) * 31) + Integer.hashCode(this.productOwnerId)) * 31) + this.ticketMachineInfo.hashCode();
    }

    @Override // app.model.ButtonActionItem
    public boolean hasFixedZoneCount() {
        // This is true only when min and max agree. For example, min 2 and max 2 give a fixed
        // count, while min 1 and max 3 do not.
        return getMinNumberOfZones() == getMaxNumberOfZones();
    }

    @Override // app.model.ButtonActionItem
    public boolean hasZoneSelection() {
        // Any one of three signals is enough: a stepper, a RADIUS zone type, or a zone tab in the
        // route card. For example, a RADIUS action with zoneStepper and the zone-tab flag both
        // false still returns true.
        return isZoneStepper() || getZoneType() == ZoneType.RADIUS || isDisplayZoneTabInRouteCard();
    }

    @Override // app.model.ButtonActionItem
    public boolean isDisplayStopsTabInRouteCard() {
        return this.isDisplayStopsTabInRouteCard;
    }

    @Override // app.model.ButtonActionItem
    public boolean isDisplayZoneTabInRouteCard() {
        return this.isDisplayZoneTabInRouteCard;
    }

    @Override
    public String toString() {
        return "ButtonAction(actionId=" + this.actionId + ", zoneType=" + this.zoneType + ", maxPassengers=" + this.maxPassengers + ", name=" + this.name + ", minNumberOfZones=" + this.minNumberOfZones + ", maxNumberOfZones=" + this.maxNumberOfZones + ", isDisplayStopsTabInRouteCard=" + this.isDisplayStopsTabInRouteCard + ", isDisplayZoneTabInRouteCard=" + this.isDisplayZoneTabInRouteCard + ", zoneStepper=" + this.zoneStepper + ", modules=" + this.modules + ", transportSubMode=" + this.transportSubModes + ", isFilterDestinations=" + this.isFilterDestinations + ", productOwnerId=" + this.productOwnerId + ", ticketMachineInfo=" + this.ticketMachineInfo + ')';
    }

    @Override // app.model.ButtonActionItem
    public final int getMaxNumberOfZones() {
        return this.maxNumberOfZones;
    }

    @Override // app.model.ButtonActionItem
    public final int getMaxPassengers() {
        return this.maxPassengers;
    }

    @Override // app.model.ButtonActionItem
    public final int getMinNumberOfZones() {
        return this.minNumberOfZones;
    }

    @Override // app.model.ButtonActionItem
    public final String getName() {
        return this.name;
    }

    @Override // app.model.ButtonActionItem
    public boolean isFilterDestinations() {
        return this.isFilterDestinations;
    }

    @Override // app.model.ButtonActionItem
    public boolean isValid() {
        // Validity is decided entirely by RadiusSearchKt.isRadiusSearch on this action; no field
        // is checked here.
        return RadiusSearchKt.isRadiusSearch(this);
    }

    @Override // app.model.ButtonActionItem
    public boolean isZoneStepper() {
        return this.zoneStepper;
    }

    @Override // app.model.ButtonActionItem
    public String getTicketMachineInfo() {
        return this.ticketMachineInfo;
    }

    @Override // app.model.ButtonActionItem
    public final ZoneType getZoneType() {
        return this.zoneType;
    }

    @Override // app.model.ButtonActionItem
    public final Integer getOptionalId() {
        // The lookup is delegated to AppUtilsKt.findMatchingCode with the whole action, and its
        // boxed Integer result is returned unchanged.
        return AppUtilsKt.findMatchingCode(this);
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeInt(this.actionId);
        // The enum is written by constant name rather than ordinal, so the reading side has to
        // turn that name back into a ZoneType.
        out.writeString(this.zoneType.name());
        out.writeInt(this.maxPassengers);
        out.writeString(this.name);
        out.writeInt(this.minNumberOfZones);
        out.writeInt(this.maxNumberOfZones);
        // Each boolean goes out as int 1 or 0 in its own slot, and the reader must take it back as
        // an int at this same position.
        out.writeInt(this.isDisplayStopsTabInRouteCard ? 1 : 0);
        out.writeInt(this.isDisplayZoneTabInRouteCard ? 1 : 0);
        out.writeInt(this.zoneStepper ? 1 : 0);
        // The modules write their own fields inline in the middle of this record, so any change to
        // their layout shifts every field that follows.
        this.modules.writeToParcel(out, flags);
        // After the string list come the filter flag, the owner id and the ticket machine info, in
        // that order.
        out.writeStringList(this.transportSubModes);
        out.writeInt(this.isFilterDestinations ? 1 : 0);
        out.writeInt(this.productOwnerId);
        out.writeString(this.ticketMachineInfo);
    }
}
