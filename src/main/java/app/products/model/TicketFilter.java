/*
 * Narrows a complete list of action definitions in three passes: query criteria, then an optional
 * allow-list of action values, then a validity window widened by seven days on each side. A null
 * query field disables its criterion, and entries whose action is 3 are dropped regardless of the
 * query.
 */
package app.products.model;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import app.model.ActionDef;

import app.ticket2.DateTimeUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Filters the complete list of action definitions by a query
 */
public final class TicketFilter {

    public final ActionQuery source;
    public final List<ActionDef> completeList;
    public final List<ActionDef> filterIds;
    /** Every action of the catalogue (the complete list), as pickup codes look theirs up. */
    public final List<ActionDef> actions;

    public TicketFilter(ActionQuery source, ArrayList<ActionDef> completeList, ArrayList<ActionDef> filterIds) {
        this.source = source;
        this.completeList = completeList;
        this.actions = completeList;
        this.filterIds = filterIds;
    }

    public ArrayList<ActionDef> filter(ActionQuery query, List<?> filterIds) {
        ArrayList<ActionDef> lst = new ArrayList<>();
        // Flag tests go through Intrinsics.areEqual, so boxed or null values are compared by value
        // rather than by reference.
        for (final ActionDef el : completeList)
            if ((query.productType == null || el.level == query.productType)
                    && (query.actionId == null || el.priority == query.actionId)
                    && (query.values == null || query.values.contains(el.action))
                    && (query.enabled == null || Intrinsics.areEqual(el.isRoundTrip, query.enabled))
                    && (query.required == null || Intrinsics.areEqual(el.isReturnTrip, query.required))
                    && (query.visible == null || Intrinsics.areEqual(el.isTransferable, query.visible))
                    && el.action != 3)
                lst.add(el);

        ArrayList<ActionDef> lst2 = new ArrayList<>();
        // A null filterIds keeps every entry from the first pass; an empty list keeps none.
        for (final ActionDef el : lst)
            if (filterIds == null || filterIds.contains(el.action))
                lst2.add(el);

        // Drops entries more than 7 days outside their validity period
        ArrayList<ActionDef> lst3 = new ArrayList<>();
        for (final ActionDef el : lst2) {
            // Example: an entry with validFrom on day 10 passes from day 3 on, and one with
            // validTo on day 10 passes through day 17; a null bound leaves that side open.
            final LocalDateTime now = DateTimeUtils.now();
            if (el.validFrom != null && now.isBefore(el.validFrom.minusDays(7)))
                continue;
            if (el.validTo != null && now.isAfter(el.validTo.plusDays(7)))
                continue;
            lst3.add(el);
        }

        return lst3;
    }
}
