/*
 * Collects ticket filters (data ids, ticket ids and TicketValidity conditions) and turns them into
 * SQL or a PurchaseQuery. toSql joins tickets_data with tickets on _id. It adds an IN clause for
 * each non-empty id collection and one OR group over the filters' condition strings, and empty
 * inputs add nothing. toRequest hands the same three values to a PurchaseQuery.
 */
package app.ticket.query;

import java.util.Collection;

import app.format.DateTimeFormatUtils;
import app.model.status.TicketValidity;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collections;

public final class TicketQuery {
    public Collection dataIds;
    public TicketValidity[] filters;
    public Collection ticketIds;

    /**
     * Both id collections start as the shared immutable empty set, so callers replace them rather
     * than add to them.
     */
    public TicketQuery() {
        Collection emptySet = Collections.emptySet();
        this.dataIds = emptySet;
        this.filters = new TicketValidity[0];
        this.ticketIds = emptySet;
    }

    /**
     * Passes references, not copies: dataIds goes to purchaseIdFilter, filters to excludedStops
     * and ticketIds to purchaseIds. A field set to null throws at its check.
     */
    public final PurchaseQuery toRequest() {
        PurchaseQuery query = new PurchaseQuery();
        Collection dataIds = this.dataIds;
        Intrinsics.checkNotNullParameter(dataIds, "<set-?>");
        query.purchaseIdFilter = dataIds;
        TicketValidity[] filters = this.filters;
        Intrinsics.checkNotNullParameter(filters, "<set-?>");
        query.excludedStops = filters;
        Collection ticketIds = this.ticketIds;
        Intrinsics.checkNotNullParameter(ticketIds, "<set-?>");
        query.purchaseIds = ticketIds;
        return query;
    }

    public final String toSql() {
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT tickets_data.* FROM tickets_data, tickets tckt WHERE tickets_data._id = tckt._id ");
        if (!this.dataIds.isEmpty()) {
            builder.append(" AND tickets_data._id IN (");
            // The ids are joined by toCommaSeparated and written into the SQL text itself; no bind
            // arguments are produced.
            String dataIdList = DateTimeFormatUtils.toCommaSeparated(this.dataIds);
            builder.append(dataIdList);
            builder.append(")");
        }

        if (!this.ticketIds.isEmpty()) {
            builder.append(" AND ticket_id IN (");
            String ticketIdList = DateTimeFormatUtils.toCommaSeparated(this.ticketIds);
            builder.append(ticketIdList);
            builder.append(")");
        }

        // Two filters with conditions a=1 and b=2 give " AND ((a=1) OR (b=2))"; each condition is
        // parenthesized so its own operators stay inside.
        if (this.filters.length != 0) {
            builder.append(" AND (");
            TicketValidity[] filters = this.filters;
            int position = 0;
            int i = 0;

            for (int length = filters.length; i < length; ++i) {
                TicketValidity filter = filters[i];
                int current = position++;
                builder.append("(");
                String condition = filter.condition;
                builder.append(condition);
                builder.append(")");
                // position equals i, so OR follows every condition but the last: with two filters,
                // index 0 gets OR and index 1 does not.
                if (current < this.filters.length - 1) {
                    builder.append(" OR ");
                }
            }

            builder.append(")");
        }

        String sql = builder.toString();
        Intrinsics.checkNotNullExpressionValue(sql, "toString(...)");
        return sql;
    }
}
