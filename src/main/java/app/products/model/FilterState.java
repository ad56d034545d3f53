/*
 * Mutable filter of ids plus two optional flags, where null means the criterion is unset; equality
 * and hash use all three fields, and toBundle writes only the non-null ones.
 */
package app.products.model;

import java.util.Collection;
import java.util.Objects;

import app.ticket2.Bundleable;

public final class FilterState implements Bundleable {
    public Collection<?> ids;
    public Boolean available;
    public Boolean active;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || FilterState.class != o.getClass()) return false;
        final FilterState that = (FilterState) o;

        return Objects.equals(ids, that.ids)
                && Objects.equals(available, that.available)
                && Objects.equals(active, that.active);
    }

    @Override
    public int hashCode() {
        return Objects.hash(ids, available, null, active);
    }

    /** The filter's values, keyed by field name. */
    @Override
    public android.os.Bundle toBundle() {
        android.os.Bundle bundle = new android.os.Bundle();
        if (ids != null) {
            // Copied into an ArrayList because putSerializable needs a Serializable value and an
            // arbitrary Collection may not be one; a null field simply leaves its key out of the
            // bundle.
            bundle.putSerializable("ids", new java.util.ArrayList<Object>(ids));
        }
        if (available != null) {
            bundle.putBoolean("available", available);
        }
        if (active != null) {
            bundle.putBoolean("active", active);
        }
        return bundle;
    }
}
