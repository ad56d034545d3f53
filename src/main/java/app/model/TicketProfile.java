/*
 * Represents one traveller-profile line of a ticket: how many travellers of a profile, for which
 * product, linked to a ticket by its primary key. It can be turned into a Bundle keyed by
 * stringified digits, or into JSON that holds only profile, count and product. An optional
 * ProfileTextDef is attached after construction through setText. equals and hashCode cover the
 * five ints but not the attached text.
 */
package app.model;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import app.ticket2.Bundleable;
import app.ticket2.JsonSerializable;
import app.products.model.ProfileTextDef;
import app.transit.DataRegistry;

public final class TicketProfile implements Bundleable, JsonSerializable, TicketProfileInfo {
    public final int count;
    public final int id;
    public final int productId;
    public final int profileId;
    /**
     * The constructor never sets this field, so it stays null until setText is called. getTicket
     * and getText both return this same reference.
     */
    public ProfileTextDef ticket;
    /**
     * This field is mutable and takes part in equals and hashCode, so changing it changes both
     * results.
     */
    public int ticketPrimaryKey;
    public static final DataRegistry DATA_REGISTRY = new DataRegistry(16, 0);
    public static final String className = TicketProfile.class.getName();

    public TicketProfile(int id, int ticketPrimaryKey, int profileId, int count, int productId) {
        this.id = id;
        this.ticketPrimaryKey = ticketPrimaryKey;
        this.profileId = profileId;
        this.count = count;
        this.productId = productId;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TicketProfile)) {
            return false;
        }
        TicketProfile ticketProfile = (TicketProfile) obj;
        if (this.id != ticketProfile.id) {
            return false;
        }
        if (this.ticketPrimaryKey != ticketProfile.ticketPrimaryKey) {
            return false;
        }
        if (this.profileId != ticketProfile.profileId) {
            return false;
        }
        if (this.count != ticketProfile.count) {
            return false;
        }
        return this.productId == ticketProfile.productId;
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
    public int getProfileId() {
        return this.profileId;
    }

    @Override // app.model.TicketProfileInfo
    public ProfileTextDef getTicket() {
        return this.ticket;
    }

    public int hashCode() {
        return (((((((Integer.hashCode(this.id) * 31) + Integer.hashCode(this.ticketPrimaryKey)) * 31) + Integer.hashCode(this.profileId)) * 31) + Integer.hashCode(this.count)) * 31) + Integer.hashCode(this.productId);
    }

    @Override // app.ticket2.JsonSerializable
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // The JSON keys 1, 2 and 3 reuse the bundle keys for the same values. id and
        // ticketPrimaryKey are left out, so the JSON alone does not carry all five ints.
        jsonObject.put("1", this.profileId);
        jsonObject.put("2", this.count);
        jsonObject.put("3", this.productId);
        return jsonObject;
    }

    public String toString() {
        return "TicketProfile(id=" + this.id + ", ticketPrimaryKey=" + this.ticketPrimaryKey + ", profileId=" + this.profileId + ", count=" + this.count + ", productId=" + this.productId + ')';
    }

    @Override // app.ticket2.Bundleable
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        // Bundle keys are the digits 0 to 4 as strings: id 0, profile 1, count 2, product 3 and
        // ticket key 4. The ticket key is therefore written out of key order.
        bundle.putInt(String.valueOf(0), this.id);
        bundle.putInt(String.valueOf(4), this.ticketPrimaryKey);
        bundle.putInt(String.valueOf(1), this.profileId);
        bundle.putInt(String.valueOf(2), this.count);
        bundle.putInt(String.valueOf(3), this.productId);
        // The text is stored as a Parcelable under ProfileTextDef's key, and it is null if setText
        // was never called.
        bundle.putParcelable(ProfileTextDef.PROFILE_KEY.getKey(), this.ticket);
        return bundle;
    }

    /** The profile's text (names for a count), set after construction. */
    public ProfileTextDef getText() {
        return this.ticket;
    }

    public void setText(ProfileTextDef text) {
        this.ticket = text;
    }

    /** The bundle key prefix of a ticket's indexed profile bundles (TicketWrapper). */
    public static final Companion.Key KEY = Companion.KEY;

    public static final class Companion {
        public static final String TAG = TicketProfile.class.getName();
        public static final Key KEY = new Key();

        public static final class Key {
            public String key() {
                return TicketProfile.class.getName();
            }
        }
    }
}
