/*
 * Records a count for one profile id and one product id within a pickup code, linked back through
 * pickupCodePrimaryKey. The product details in ticket start unset and are filled in by
 * PickupCode.resolve. A profile can be stored in a Bundle under short numeric keys. equals and
 * hashCode use id, pickupCodePrimaryKey, profileId, count and productId, and leave out ticket.
 */
package app.model;

import android.os.Bundle;

import app.ticket2.Bundleable;
import app.products.model.ProfileTextDef;
import helpers.HashCodeHelper;
import app.transit.DataRegistry;

public final class PickupCodeProfile implements Bundleable, TicketProfileInfo {
    public static final DataRegistry COMPANION;
    public static final String TAG;

    public final int count;

    public final int id;
    /** The profile row's own key (pickup_code_profiles._id), the same as id. */
    public final int entryId;
    /**
     * Null until PickupCode.resolve sets it, so toBundle may store null. It takes no part in
     * equals or hashCode.
     */
    public ProfileTextDef ticket;

    /**
     * Mutable, yet part of equals and hashCode, so it must not change while the profile sits in a
     * hash-based collection.
     */
    public int pickupCodePrimaryKey;

    public final int profileId;

    public final int productId;

    static {
        COMPANION = new DataRegistry(12, 0);
        TAG = PickupCodeProfile.class.getName();
    }

    @Override // app.model.ProfileIdHolder
    public int getProfileId() {
        return this.profileId;
    }

    @Override // app.model.TicketProfileInfo
    public int getCount() {
        return this.count;
    }

    @Override // app.model.TicketProfileInfo
    public int getProductId() {
        return this.productId;
    }

    @Override // app.model.TicketProfileInfo
    public ProfileTextDef getTicket() {
        return this.ticket;
    }

    public PickupCodeProfile(int id, int pickupCodePrimaryKey, int profileId, int count, int productId) {
        this.entryId = id;
        this.id = id;
        this.pickupCodePrimaryKey = pickupCodePrimaryKey;
        this.profileId = profileId;
        this.count = count;
        this.productId = productId;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("PickupCodeProfile(id=");
        sb.append(this.id);
        sb.append(", pickupCodePrimaryKey=");
        sb.append(this.pickupCodePrimaryKey);
        sb.append(", profileId=");
        sb.append(this.profileId);
        sb.append(", count=");
        sb.append(this.count);
        sb.append(", productId=");
        return HashCodeHelper.finishBuilder(sb, this.productId, ')');
    }

    @Override
    public int hashCode() {
        int iHashCode = Integer.hashCode(this.id) * 31;
        int iHashInt = HashCodeHelper.hashInt(this.pickupCodePrimaryKey, iHashCode, 31);
        int iHashInt2 = HashCodeHelper.hashInt(this.profileId, iHashInt, 31);
        int iHashInt3 = HashCodeHelper.hashInt(this.count, iHashInt2, 31);
        int i = this.productId;
        // productId is added last, without a further multiply by 31.
        return Integer.hashCode(i) + iHashInt3;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PickupCodeProfile)) {
            return false;
        }
        PickupCodeProfile pickupCodeProfile = (PickupCodeProfile) other;
        return this.id == pickupCodeProfile.id && this.pickupCodePrimaryKey == pickupCodeProfile.pickupCodePrimaryKey && this.profileId == pickupCodeProfile.profileId && this.count == pickupCodeProfile.count && this.productId == pickupCodeProfile.productId;
    }

    @Override // app.ticket2.Bundleable
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        // Keys are the strings 0 to 4. pickupCodePrimaryKey sits under 4 even though it is the
        // second field, so a reader must look values up by these exact keys, not by position.
        bundle.putInt("0", this.id);
        bundle.putInt("4", this.pickupCodePrimaryKey);
        bundle.putInt("1", this.profileId);
        bundle.putInt("2", this.count);
        bundle.putInt("3", this.productId);
        bundle.putParcelable(ProfileTextDef.COMPANION.getBundleKey(), this.ticket);
        return bundle;
    }

    /** Key prefix of a profile's sub-bundle in a pickup code's bundle (followed by its index). */
    public static String storageKey() {
        return TAG;
    }
}
