package graphql.adapters;

import kotlin.jvm.internal.Intrinsics;
import app.cards.StringFormatter;

/**
 * Value object with a required id and an optional description.
 */
public final class ParentFragment {
    public final String id;
    public final String description;

    public ParentFragment(String id, String description) {
        this.id = id;
        this.description = description;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ParentFragment)) {
            return false;
        }
        ParentFragment other = (ParentFragment) o;
        String id = other.id;
        if (!Intrinsics.areEqual(this.id, id)) {
            return false;
        }
        // areEqual treats two null descriptions as equal.
        if (!Intrinsics.areEqual(description, other.description)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // id is taken to be non-null, and description adds 0 when null. For example, with a null
        // description the hash is id.hashCode()*31.
        int hash = id.hashCode() * 31;
        String description = this.description;
        return hash + (description == null ? 0 : description.hashCode());
    }

    @Override
    public final String toString() {
        return StringFormatter.appendClosing(new StringBuilder("Parent(id=").append(id).append(", description="), description, ')');
    }
}
