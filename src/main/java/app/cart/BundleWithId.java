/*
 * Wraps an Android Bundle as an IdentifiedItem with value equality: equals and hashCode use only
 * the fixed tag and the bundle, so the random id inherited from IdentifiedItem never affects
 * comparison.
 */
package app.cart;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

public final class BundleWithId extends IdentifiedItem {
    public final String tag = "d";
    public final Bundle bundle;

    public BundleWithId(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BundleWithId)) {
            return false;
        }
        BundleWithId other = (BundleWithId) o;

        String fullId = other.tag;
        if (!Intrinsics.areEqual(this.tag, fullId)) {
            return false;
        }

        // Since every instance carries the same tag, this bundle check alone decides equality
        // between distinct instances.
        if (!Intrinsics.areEqual(bundle, other.bundle)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        return bundle.hashCode() + (tag.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "BundleWithId(tag=" + tag + ", bundle=" + bundle + ")";
    }
}
