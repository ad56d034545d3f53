/*
 * An immutable value describing one pickup code. It holds the code, status, URL and id, the order
 * type and product template it belongs to, and its purchased and cancelled values. It also holds
 * the zone rules, preformatted texts, and the passenger profiles and locations. equals, hashCode
 * and toString each cover all twenty fields in declaration order. A field added later must go into
 * all three, or equal objects could hash differently.
 */
package app.pickup;

import java.util.ArrayList;
import java.util.List;

import helpers.HashCodeHelper;
import app.cards.StringFormatter;
import kotlin.jvm.internal.Intrinsics;
import app.ticket.OrderType;
import app.ticket.ZoneType;
import helpers.ComposeNodeHelper;

public final class PickupCodeResponse {
    public final String pickupCode;
    public final PickupStatus status;
    public final String pickupUrl;
    /**
     * A primitive long, unlike PickupCode's nullable Long, so there is no "missing id" value here.
     */
    public final long pickupCodeId;
    public final OrderType orderType;
    public final String name;
    public final int productTemplateId;
    /**
     * A primitive int, while PickupCodeJson keeps actionId as a nullable Integer.
     */
    public final int actionId;
    public final long purchased;
    public final long cancelled;
    public final ZoneType zoneType;
    public final boolean adjacentZones;
    public final int numberOfZones;
    public final boolean validAllZones;
    public final String validArea;
    public final String priceText;
    public final String paymentText;
    public final String pickupCodeRef;
    public final List profiles;
    public final List locations;

    /**
     * No argument is checked here. hashCode calls hashCode directly on pickupCode, status,
     * orderType, zoneType and locations, so those five must not be null. profiles is accepted as
     * an ArrayList but stored as a List.
     */
    public PickupCodeResponse(String str, PickupStatus pickupStatus, String str2, long j, OrderType orderType, String str3, int i, int i2, long j2, long j3, ZoneType zoneType, boolean z, int i3, boolean z2, String str4, String str5, String str6, String str7, ArrayList list, List list2) {
        this.pickupCode = str;
        this.status = pickupStatus;
        this.pickupUrl = str2;
        this.pickupCodeId = j;
        this.orderType = orderType;
        this.name = str3;
        this.productTemplateId = i;
        this.actionId = i2;
        this.purchased = j2;
        this.cancelled = j3;
        this.zoneType = zoneType;
        this.adjacentZones = z;
        this.numberOfZones = i3;
        this.validAllZones = z2;
        this.validArea = str4;
        this.priceText = str5;
        this.paymentText = str6;
        this.pickupCodeRef = str7;
        this.profiles = list;
        this.locations = list2;
    }

    @Override
    public final boolean equals(Object obj) {
        // First an identity shortcut, then a type check, then field by field in declaration order,
        // returning at the first mismatch.
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so comparing with null returns false without a separate
        // check.
        if (!(obj instanceof PickupCodeResponse)) {
            return false;
        }
        PickupCodeResponse pickupCodeResponse = (PickupCodeResponse) obj;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so a null
        // pickupUrl or name matches another null.
        if (!Intrinsics.areEqual(this.pickupCode, pickupCodeResponse.pickupCode)) {
            return false;
        }
        // Enum fields are compared by reference, which is enough because each enum constant exists
        // once.
        if (this.status != pickupCodeResponse.status) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pickupUrl, pickupCodeResponse.pickupUrl)) {
            return false;
        }
        if (this.pickupCodeId != pickupCodeResponse.pickupCodeId) {
            return false;
        }
        if (this.orderType != pickupCodeResponse.orderType) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, pickupCodeResponse.name)) {
            return false;
        }
        if (this.productTemplateId != pickupCodeResponse.productTemplateId) {
            return false;
        }
        if (this.actionId != pickupCodeResponse.actionId) {
            return false;
        }
        if (this.purchased != pickupCodeResponse.purchased) {
            return false;
        }
        if (this.cancelled != pickupCodeResponse.cancelled) {
            return false;
        }
        if (this.zoneType != pickupCodeResponse.zoneType) {
            return false;
        }
        if (this.adjacentZones != pickupCodeResponse.adjacentZones) {
            return false;
        }
        if (this.numberOfZones != pickupCodeResponse.numberOfZones) {
            return false;
        }
        if (this.validAllZones != pickupCodeResponse.validAllZones) {
            return false;
        }
        if (!Intrinsics.areEqual(this.validArea, pickupCodeResponse.validArea)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.priceText, pickupCodeResponse.priceText)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.paymentText, pickupCodeResponse.paymentText)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pickupCodeRef, pickupCodeResponse.pickupCodeRef)) {
            return false;
        }
        // List equality is element by element and depends on order, so the same profiles in
        // another order make two responses unequal.
        if (!Intrinsics.areEqual(this.profiles, pickupCodeResponse.profiles)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.locations, pickupCodeResponse.locations)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds each field into a running result with multiplier 31, in the same order that equals
        // checks them, so equal objects produce equal hashes. For example, with pickupCode hashing
        // to 1 and status to 2, the first two steps give 1*31 = 31, then (2+31)*31 = 1023.
        int result = this.pickupCode.hashCode() * 31;
        result = (this.status.hashCode() + result) * 31;
        result = HashCodeHelper.stringHash(this.pickupUrl, result, 31);
        result = ComposeNodeHelper.longHash(this.pickupCodeId, result, 31);
        result = (this.orderType.hashCode() + result) * 31;
        result = HashCodeHelper.stringHash(this.name, result, 31);
        result = HashCodeHelper.intHash(this.productTemplateId, result, 31);
        result = HashCodeHelper.intHash(this.actionId, result, 31);
        result = ComposeNodeHelper.longHash(this.purchased, result, 31);
        result = ComposeNodeHelper.longHash(this.cancelled, result, 31);
        result = (this.zoneType.hashCode() + result) * 31;
        // Booleans, longs and ints go through the helpers with the running result and 31, keeping
        // the same fold pattern as the object fields.
        result = ComposeNodeHelper.booleanHash(this.adjacentZones, result, 31);
        result = HashCodeHelper.intHash(this.numberOfZones, result, 31);
        result = ComposeNodeHelper.booleanHash(this.validAllZones, result, 31);
        result = HashCodeHelper.stringHash(this.validArea, result, 31);
        result = HashCodeHelper.stringHash(this.priceText, result, 31);
        result = HashCodeHelper.stringHash(this.paymentText, result, 31);
        result = HashCodeHelper.stringHash(this.pickupCodeRef, result, 31);
        result = StringFormatter.listHash(this.profiles, result, 31);
        // locations is added last without a further multiply, which ends the fold.
        return this.locations.hashCode() + result;
    }

    @Override
    public final String toString() {
        // The output looks like PickupCodeResponse(pickupCode=..., status=..., ...,
        // locations=...). Labels and values follow the field order, and a null value is printed as
        // "null".
        StringBuilder sb = new StringBuilder("PickupCodeResponse(pickupCode=");
        sb.append(this.pickupCode);
        sb.append(", status=");
        sb.append(this.status);
        sb.append(", pickupUrl=");
        sb.append(this.pickupUrl);
        sb.append(", pickupCodeId=");
        sb.append(this.pickupCodeId);
        sb.append(", orderType=");
        sb.append(this.orderType);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", productTemplateId=");
        sb.append(this.productTemplateId);
        sb.append(", actionId=");
        sb.append(this.actionId);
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
        sb.append(this.pickupCodeRef);
        sb.append(", profiles=");
        sb.append(this.profiles);
        sb.append(", locations=");
        // The locations value and the closing ')' are handed to HashCodeHelper.finishToString,
        // which returns the finished text.
        return HashCodeHelper.finishToString(sb, this.locations, ')');
    }
}
