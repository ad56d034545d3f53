/*
 * Immutable price in cents plus a discount flag, compared by value. A lazily built shared empty
 * instance and the not-loaded sentinel stand in for missing amounts. Formatting either blanks the
 * empty price or hands the cent amount to the preferences formatter.
 */
package app.price;

import android.content.Context;

import app.transit.EnumCompanion;

import kotlin.jvm.internal.Intrinsics;

import app.lazy.ContextLazy;

import helpers.ComposeNodeHelper;

import preferences.PreferenceUtils;

public final class Price {
    public static final ContextLazy LAZY;
    /** A price not loaded yet (the confirm-purchase screen keeps its buy button off until a price is known). */
    public static final Price NOT_LOADED = new Price(-1, false);
    public final int priceCent;
    public final boolean isDiscounted;

    static {
        // The holder is created once at class load from the init singleton; empty() reads its
        // value on each call.
        PriceLazyInit init = PriceLazyInit.INSTANCE;
        LAZY = new ContextLazy(init);
    }

    /** The shared empty price (no amount): what a purchase without travellers or template costs. */
    public static Price empty() {
        return (Price) LAZY.getValue();
    }

    public Price(int priceCent, boolean isDiscounted) {
        this.priceCent = priceCent;
        this.isDiscounted = isDiscounted;
    }

    public final String formatPrice(Context context) {
        // The blank result is chosen by value equality against EnumCompanion's empty price. Any
        // Price with the same cents and flag therefore also formats as an empty string.
        if (Intrinsics.areEqual(this, EnumCompanion.emptyPrice())) {
            return "";
        }
        return PreferenceUtils.formatPriceCents(this.priceCent, context);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Price)) {
            return false;
        }
        Price that = (Price) o;
        if (this.priceCent != that.priceCent) {
            return false;
        }
        return this.isDiscounted == that.isDiscounted;
    }

    @Override
    public final int hashCode() {
        // For example, Price(250, false) hashes to 250 * 31 + 1237 = 8987.
        return Boolean.hashCode(this.isDiscounted) + (Integer.hashCode(this.priceCent) * 31);
    }

    @Override
    public final String toString() {
        return ComposeNodeHelper.appendBooleanAndClose(
                new StringBuilder("Price(priceCent=").append(this.priceCent).append(", isDiscounted="),
                this.isDiscounted, ')');
    }
}
