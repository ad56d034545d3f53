/*
 * Models one pickup code with its status, order and zone data and its purchase and cancel times,
 * and links it to catalogue data. resolve looks up the matching action and product template in a
 * TicketWithProfiles, fills in each given PickupCodeProfile's product, and builds a
 * TicketWrapper2. The object crosses component boundaries as a Parcelable, writing its fields in a
 * fixed sequence. equals and hashCode use all twenty instance fields.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;
import app.parcel2.ParcelableCreator;

import java.util.Iterator;
import java.util.List;

import app.cards.StringFormatter;
import app.pickup.PickupStatus;
import app.products.model.Price;
import app.products.model.ProductLookup;
import app.products.model.ProductTemplateDef;
import app.products.model.TicketWithProfiles;
import app.transit.EnumCompanion;
import app.ticket4.SortKey;
import app.ticket.OrderType;
import app.ticket.ZoneType;
import no.calvadex.mobile.exception.MissingProductTemplateException;
import helpers.ComposeNodeHelper;
import helpers.HashCodeHelper;

public final class PickupCode implements Parcelable, ProfileIdHolder {
    public static final EnumCompanion COMPANION;
    public static final Parcelable.Creator<PickupCode> CREATOR;
    public static final String TAG;

    /**
     * Matched against ActionDef.action in resolve. If nothing matches, the wrapper's action is
     * null.
     */
    public final int actionId;

    public final boolean adjacentZones;

    public final long cancelled;

    public final boolean excludeSuggestion;

    public final String name;

    public final int numberOfZones;

    public final OrderType orderType;

    public final String paymentText;

    public final String pickupCode;

    public final long pickupCodeId;

    public final String pickupCodeRef;

    public final String pickupUrl;

    /**
     * The only non-final field. It feeds equals and hashCode, so changing it while the object sits
     * in a hash-based collection makes it unfindable there.
     */
    public int primaryKey;

    public final String priceText;

    /**
     * Must match a template in TicketWithProfiles.profiles, or resolve throws.
     */
    public final int productTemplateId;

    public final long purchased;

    public final PickupStatus status;

    public final boolean validAllZones;

    public final String validArea;

    public final ZoneType zoneType;

    static {
        COMPANION = new EnumCompanion(11, 0);
        CREATOR = new ParcelableCreator(6);
        TAG = PickupCode.class.getName();
    }

    @Override // app.model.ProfileIdHolder
    public int getProfileId() {
        return this.primaryKey;
    }

    public final TicketWrapper2 resolve(TicketWithProfiles ticketWithProfiles, SortKey sortKey, List pickupCodeProfiles, List locations, Price price) {
        ProductTemplateDef template;
        ActionDef action = null;
        // Linear search in which the first action with a matching id wins. When none matches,
        // action stays null and is passed on as null rather than causing a failure.
        Iterator actions = ticketWithProfiles.tickets.actions.iterator();
        while (actions.hasNext()) {
            ActionDef candidate = (ActionDef) actions.next();
            if (candidate.action == this.actionId) {
                action = candidate;
                break;
            }
        }
        ProductLookup products = ticketWithProfiles.profiles;
        final int productTemplateId = this.productTemplateId;
        Iterator it = products.templates.iterator();
        // The same first-match scan, this time over the templates. Unlike a missing action, a
        // missing template is fatal.
        while (true) {
            if (!it.hasNext()) {
                template = null;
                break;
            }
            ProductTemplateDef productTemplateDef = (ProductTemplateDef) it.next();
            if (productTemplateDef.id == productTemplateId) {
                template = productTemplateDef;
                break;
            }
        }
        ProductTemplateDef productTemplate = template;
        // A missing template throws MissingProductTemplateException before any profile is touched,
        // so the caller's list stays unchanged on failure.
        if (productTemplate == null) {
            throw new MissingProductTemplateException(StringFormatter.format("Missing action for ID ", productTemplateId));
        }
        // Mutates the caller's profiles in place: each one gets the result of findProduct for this
        // template and its own productId. Every element must be a PickupCodeProfile, or the cast
        // throws ClassCastException.
        for (PickupCodeProfile pickupCodeProfile : (List<PickupCodeProfile>) pickupCodeProfiles) {
            pickupCodeProfile.ticket = products.findProduct(productTemplateId, pickupCodeProfile.productId);
        }
        // The wrapper receives the same list object, now with tickets filled, along with the
        // caller's locations, sort key and price.
        return new TicketWrapper2(this, action, productTemplate, pickupCodeProfiles, locations, sortKey, price);
    }

    public PickupCode(int primaryKey, String pickupCode, String pickupUrl, long pickupCodeId, PickupStatus status, OrderType orderType, String name, int productTemplateId, int actionId, boolean excludeSuggestion, long purchased, long cancelled, ZoneType zoneType, boolean adjacentZones, int numberOfZones, boolean validAllZones, String validArea, String priceText, String paymentText, String pickupCodeRef) {
        this.primaryKey = primaryKey;
        this.pickupCode = pickupCode;
        this.pickupUrl = pickupUrl;
        this.pickupCodeId = pickupCodeId;
        this.status = status;
        this.orderType = orderType;
        this.name = name;
        this.productTemplateId = productTemplateId;
        this.actionId = actionId;
        this.excludeSuggestion = excludeSuggestion;
        this.purchased = purchased;
        this.cancelled = cancelled;
        this.zoneType = zoneType;
        this.adjacentZones = adjacentZones;
        this.numberOfZones = numberOfZones;
        this.validAllZones = validAllZones;
        this.validArea = validArea;
        this.priceText = priceText;
        this.paymentText = paymentText;
        this.pickupCodeRef = pickupCodeRef;
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel out, int i) {
        out.writeInt(this.primaryKey);
        out.writeString(this.pickupCode);
        out.writeString(this.pickupUrl);
        out.writeLong(this.pickupCodeId);
        // status writes itself, while orderType and zoneType go out as constant names that the
        // reader must map back by name. A null status, orderType or zoneType throws
        // NullPointerException here.
        this.status.writeToParcel(out, i);
        out.writeString(this.orderType.name());
        out.writeString(this.name);
        out.writeInt(this.productTemplateId);
        out.writeInt(this.actionId);
        // Booleans are written as ints, 1 for true and 0 for false.
        out.writeInt(this.excludeSuggestion ? 1 : 0);
        out.writeLong(this.purchased);
        out.writeLong(this.cancelled);
        out.writeString(this.zoneType.name());
        out.writeInt(this.adjacentZones ? 1 : 0);
        out.writeInt(this.numberOfZones);
        out.writeInt(this.validAllZones ? 1 : 0);
        out.writeString(this.validArea);
        out.writeString(this.priceText);
        out.writeString(this.paymentText);
        out.writeString(this.pickupCodeRef);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("PickupCode(primaryKey=");
        sb.append(this.primaryKey);
        sb.append(", pickupCode=");
        sb.append(this.pickupCode);
        sb.append(", pickupUrl=");
        sb.append(this.pickupUrl);
        sb.append(", pickupCodeId=");
        sb.append(this.pickupCodeId);
        sb.append(", status=");
        sb.append(this.status);
        sb.append(", orderType=");
        sb.append(this.orderType);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", productTemplateId=");
        sb.append(this.productTemplateId);
        sb.append(", actionId=");
        sb.append(this.actionId);
        sb.append(", excludeSuggestion=");
        sb.append(this.excludeSuggestion);
        sb.append(", purchased=");
        sb.append(this.purchased);
        sb.append(", cancelled=");
        sb.append(this.cancelled);
        sb.append(", zoneType=");
        sb.append(this.zoneType);
        sb.append(", adjacentZones=");
        sb.append(this.adjacentZones);
        sb.append(", numberOfZones=");
        sb.append(this.numberOfZones);
        sb.append(", validAllZones=");
        sb.append(this.validAllZones);
        sb.append(", validArea=");
        sb.append(this.validArea);
        sb.append(", priceText=");
        sb.append(this.priceText);
        sb.append(", paymentText=");
        sb.append(this.paymentText);
        sb.append(", pickupCodeRef=");
        return StringFormatter.finishBuilder(sb, this.pickupCodeRef, ')');
    }

    @Override
    public int hashCode() {
        // Each step multiplies the running value by 31 and adds the next field, over the same
        // fields that equals compares, so equal objects hash alike.
        int i = Integer.hashCode(this.primaryKey) * 31;
        String str = this.pickupCode;
        int iHashString = HashCodeHelper.hashString(str, i, 31);
        String str2 = this.pickupUrl;
        int iHashString2 = HashCodeHelper.hashString(str2, iHashString, 31);
        int iHashLong = ComposeNodeHelper.hashLong(this.pickupCodeId, iHashString2, 31);
        // Enum hash codes are identity-based and can differ between process runs, so the result
        // must not be persisted. status, orderType, zoneType and pickupCodeRef are dereferenced
        // directly and must be non-null.
        int iHashCode = (this.status.hashCode() + iHashLong) * 31;
        OrderType orderType = this.orderType;
        int iHashCode2 = (orderType.hashCode() + iHashCode) * 31;
        String str3 = this.name;
        int iHashString3 = HashCodeHelper.hashString(str3, iHashCode2, 31);
        int iHashInt = HashCodeHelper.hashInt(this.productTemplateId, iHashString3, 31);
        int iHashInt1 = HashCodeHelper.hashInt(this.actionId, iHashInt, 31);
        int iHashBoolean = ComposeNodeHelper.hashBoolean(this.excludeSuggestion, iHashInt1, 31);
        int iHashLong2 = ComposeNodeHelper.hashLong(this.purchased, iHashBoolean, 31);
        int iHashLong3 = ComposeNodeHelper.hashLong(this.cancelled, iHashLong2, 31);
        int iHashCode3 = (this.zoneType.hashCode() + iHashLong3) * 31;
        int iHashBoolean2 = ComposeNodeHelper.hashBoolean(this.adjacentZones, iHashCode3, 31);
        int iHashInt2 = HashCodeHelper.hashInt(this.numberOfZones, iHashBoolean2, 31);
        String str4 = this.validArea;
        return this.pickupCodeRef.hashCode() + HashCodeHelper.hashString(this.paymentText, HashCodeHelper.hashString(this.priceText, HashCodeHelper.hashString(str4, ComposeNodeHelper.hashBoolean(this.validAllZones, iHashInt2, 31), 31), 31), 31);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PickupCode)) {
            return false;
        }
        PickupCode pickupCode = (PickupCode) other;
        // Primitives and enums are compared with ==, and strings with a null-aware equality. Every
        // instance field takes part, which keeps this consistent with hashCode.
        return this.primaryKey == pickupCode.primaryKey && kotlin.jvm.internal.Intrinsics.areEqual(this.pickupCode, pickupCode.pickupCode) && kotlin.jvm.internal.Intrinsics.areEqual(this.pickupUrl, pickupCode.pickupUrl) && this.pickupCodeId == pickupCode.pickupCodeId && this.status == pickupCode.status && this.orderType == pickupCode.orderType && kotlin.jvm.internal.Intrinsics.areEqual(this.name, pickupCode.name) && this.productTemplateId == pickupCode.productTemplateId && this.actionId == pickupCode.actionId && this.excludeSuggestion == pickupCode.excludeSuggestion && this.purchased == pickupCode.purchased && this.cancelled == pickupCode.cancelled && this.zoneType == pickupCode.zoneType && this.adjacentZones == pickupCode.adjacentZones && this.numberOfZones == pickupCode.numberOfZones && this.validAllZones == pickupCode.validAllZones && kotlin.jvm.internal.Intrinsics.areEqual(this.validArea, pickupCode.validArea) && kotlin.jvm.internal.Intrinsics.areEqual(this.priceText, pickupCode.priceText) && kotlin.jvm.internal.Intrinsics.areEqual(this.paymentText, pickupCode.paymentText) && kotlin.jvm.internal.Intrinsics.areEqual(this.pickupCodeRef, pickupCode.pickupCodeRef);
    }

    /** The bundle key of a pickup code, as ModelFactory.fromBundle tells a TicketWrapper2 bundle. */
    public static final BundleKey PICKUP_CODE_COMPANION = new BundleKey();

    /**
     * Lets callers reach bundleKey through the PICKUP_CODE_COMPANION instance.
     */
    public static final class BundleKey {
        public String getKey() {
            return bundleKey();
        }
    }

    /** The bundle key a pickup code is stored under (TicketWrapper2.toBundle). */
    public static String bundleKey() {
        // The key is the class's fully qualified name, held in TAG.
        return TAG;
    }

    public String getCode() {
        return pickupCode;
    }

    public long getId() {
        return pickupCodeId;
    }

    public String getReference() {
        return pickupCodeRef;
    }

    /** When the code was bought, in seconds. */
    public long getCreatedAt() {
        return purchased;
    }

    /** When the status last changed to cancelled, in seconds (0 if it was not cancelled). */
    public long getStatusTime() {
        return cancelled;
    }
}
