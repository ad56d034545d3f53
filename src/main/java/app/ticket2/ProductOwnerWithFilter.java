/*
 * Pairs a product owner with its ticket filter and checks on construction that both belong to that
 * owner. Each filter id's priority and the source's actionId must equal owner.id. Any mismatch
 * throws before the object can be used, so a constructed instance always holds a matching pair.
 */
package app.ticket2;

import app.model.Cache;
import app.products.model.ProductOwnerDef;
import app.products.model.TicketFilter;
import java.util.Collection;
import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class ProductOwnerWithFilter {
    public final ProductOwnerDef owner;
    public final TicketFilter descriptor;

    /**
     * Throws IllegalArgumentException unless every filter id and the source share owner's ownerId.
     * A null source owner id also fails.
     */
    public ProductOwnerWithFilter(@NotNull ProductOwnerDef owner, @NotNull TicketFilter descriptor) {
        Intrinsics.checkNotNullParameter(owner, "owner");

        this.owner = owner;
        this.descriptor = descriptor;
        // An empty filter list skips the loop, leaving only the source check.
        if (!(descriptor.filterIds instanceof Collection) || !descriptor.filterIds.isEmpty()) {
            Iterator<app.model.ActionDef> iterator = descriptor.filterIds.iterator();

            while (iterator.hasNext()) {
                // With owner.id 5, priorities [5, 5] pass, but [5, 7] throws on the second
                // element.
                if (iterator.next().priority != owner.id) {
                    throw new IllegalArgumentException("Inconsistency");
                }
            }
        }
        Integer sourceOwnerId = descriptor.source.actionId;
        int ownerId = owner.id;
        // The null check comes before the !=, so comparing the Integer with the int never unboxes
        // null.
        if (sourceOwnerId == null || sourceOwnerId != ownerId) {
            throw new IllegalArgumentException("Inconsistency");
        }
    }

    /** The owner's action definitions with the query they were loaded for (the sheets filter them). */
    public TicketFilter getFilter() {
        return descriptor;
    }
}
