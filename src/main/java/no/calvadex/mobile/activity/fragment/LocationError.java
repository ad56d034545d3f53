/*
 * Holds the title, message and button resource ids plus the card type that describe one location
 * error card. Equality, hashing and text all work by value.
 */
package no.calvadex.mobile.activity.fragment;

import helpers.HashCodeHelper;

public final class LocationError {
    public final int buttonTextRes;
    public final int messageRes;
    public final ErrorCardType type;
    public final int titleRes;

    public LocationError(int titleRes, int messageRes, int buttonTextRes, ErrorCardType type) {
        this.titleRes = titleRes;
        this.messageRes = messageRes;
        this.buttonTextRes = buttonTextRes;
        this.type = type;
    }

    @Override
    public final int hashCode() {
        // Starts from titleRes times 31 and folds in each later field with multiplier 31, so equal
        // fields give equal hashes, as equals requires.
        int n = Integer.hashCode(this.titleRes) * 31;
        int n2 = HashCodeHelper.combineInt(this.messageRes, n, 31);
        int n3 = HashCodeHelper.combineInt(this.buttonTextRes, n2, 31);
        return this.type.hashCode() + n3;
    }

    @Override
    public final boolean equals(Object object) {
        block6: {
            block5: {
                if (this == object) break block5;
                if (!(object instanceof LocationError)) break block6;
                object = (LocationError)object;
                // Two errors are equal only when all three resource ids match and type is the same
                // reference.
                if ((this.titleRes != ((LocationError)object).titleRes) || this.messageRes != ((LocationError)object).messageRes || this.buttonTextRes != ((LocationError)object).buttonTextRes || this.type != (object = ((LocationError)object).type)) break block6;
            }
            return true;
        }
        return false;
    }

    @Override
    public final String toString() {
        return "LocationError(titleRes=" + this.titleRes + ", messageRes=" + this.messageRes + ", buttonTextRes=" + this.buttonTextRes + ", type=" + this.type + ")";
    }
}
