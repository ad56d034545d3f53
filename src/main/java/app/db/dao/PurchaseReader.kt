/*
 * Builds two separate SQL selects, one over tickets and one over pickup_codes, and concatenates
 * their results. Each select prefixes its columns (ticket_ or pickup_code_), adds a NULL column
 * named as the other kind's id, and computes a group_sort_key from a CASE expression. Filter
 * helpers append " AND ..." clauses with ? placeholders and collect the matching values in an args
 * list. run binds those values by position and hands the statement to loadTickets.
 */
package app.db.dao

import app.model.Purchase
import app.model.status.TicketValidity
import app.pickup.StatusColor
import app.products.model.TicketWithProfiles
import app.ticket.query.PurchaseFilter
import app.ticket.query.PurchaseQuery
import app.ticket4.SortKey
import statements.QueryFactory

/**
 * The stored tickets and pickup codes that match [query], each as a [Purchase] read by
 * [TicketStore.loadTickets] (ticket rows first, then pickup codes), in list order: by group
 * ([SortKey]), newest purchase first within a group. The filters are those TicketService counts by.
 */
fun TicketStore.loadPurchases(query: PurchaseQuery): List<Purchase> {
    val purchases = ArrayList<Purchase>()
    // This is skipped only when the caller asks for pickup codes alone; every other filter value
    // includes tickets.
    if (query.customerFilter != PurchaseFilter.PICKUP_CODES) {
        // Each query gets its own args list because its placeholders are numbered from 1 within
        // its own statement.
        val args = ArrayList<Any>()
        // The NULL `pickup_code__id` matches the alias the pickup-code query gives its `_id`
        // column, so every ticket row has a null pickup-code id. WHERE 1 is always true, so each
        // filter can start with " AND" whether or not it comes first.
        val sql = StringBuilder("SELECT ").append(TICKET_GROUP).append(" AS `group_sort_key`, ")
            .append(TICKET_COLUMNS.joinToString(", ") { "`$it` AS `ticket_$it`" })
            .append(", NULL AS `pickup_code__id` FROM `tickets` WHERE 1").appendTicketFilters(query, args)
        // Rows sort by the smaller group key first, then newest purchase first within a group.
        // Tickets and codes are sorted separately and then concatenated, so a pickup code never
        // sorts among the tickets.
        purchases.addAll(run(sql.append(" ORDER BY `group_sort_key`, purchased DESC").toString(), args))
    }
    // This is skipped only for the tickets-only filter.
    if (query.customerFilter != PurchaseFilter.TICKETS) {
        val args = ArrayList<Any>()
        val sql = StringBuilder("SELECT ").append(PICKUP_CODE_GROUP).append(" AS `group_sort_key`, ")
            .append(PICKUP_CODE_COLUMNS.joinToString(", ") { "`$it` AS `pickup_code_$it`" })
            .append(", NULL AS `ticket__id` FROM `pickup_codes` WHERE 1").appendPickupCodeFilters(query, args)
        purchases.addAll(run(sql.append(" ORDER BY `group_sort_key`, purchased DESC").toString(), args))
    }
    return purchases
}

/** The ticket rows' conditions of [query] (after a WHERE), their values added to [args]. */
fun StringBuilder.appendTicketFilters(query: PurchaseQuery, args: MutableList<Any>): StringBuilder {
    // The conditions become one parenthesised OR group: stops A and B give " AND ((A) OR (B))".
    if (query.excludedStops.isNotEmpty()) {
        append(query.excludedStops.joinToString(" OR ", " AND (", ")") { "(" + it.condition + ")" })
    }
    // Unless cancelled rows are wanted, only rows with cancelled at 0 or below pass.
    if (!query.includeCancelled) append(" AND cancelled <= 0")
    if (query.purchaseIds.isNotEmpty()) {
        // One ? per id: three ids give " AND ticket_id IN (?,?,?)".
        append((query.purchaseIds as Collection<*>).joinToString(",", " AND ticket_id IN (", ")") { "?" }) // ids may come as Long (ticket ids)
        // Values are added in placeholder order, after any added earlier, so their positions line
        // up when run binds them.
        args.addAll(query.purchaseIds)
    }
    if (query.purchaseIdFilter.isNotEmpty()) {
        // These ids filter the row's _id here, while the pickup-code side applies the same list to
        // pickup_code_id.
        append(query.purchaseIdFilter.joinToString(",", " AND _id IN (", ")") { "?" })
        args.addAll(query.purchaseIdFilter)
    }
    return this
}

/** The pickup-code rows' conditions of [query] (after a WHERE), their values added to [args]; a code's id is its pickup_code_id. */
fun StringBuilder.appendPickupCodeFilters(query: PurchaseQuery, args: MutableList<Any>): StringBuilder {
    if (query.excludedZones.isNotEmpty()) {
        append(query.excludedZones.joinToString(" OR ", " AND (", ")") { "(" + it.condition + ")" })
    }
    // Only the excluded zones and this id list apply to pickup codes; the cancelled and
    // purchaseIds filters do not.
    if (query.purchaseIdFilter.isNotEmpty()) {
        append(query.purchaseIdFilter.joinToString(",", " AND pickup_code_id IN (", ")") { "?" })
        args.addAll(query.purchaseIdFilter)
    }
    return this
}

/** Each purchase as a row of the purchases list, its action and template from [catalogue]. */
fun List<Purchase>.toModels(catalogue: TicketWithProfiles): List<Any> = map { it.buildTicket(catalogue, null) }

/**
 * Acquires a statement with one slot per argument and binds each value from position 1. Any Number
 * is bound as a long (an Int id 7 becomes 7L); everything else is bound as its toString text.
 */
private fun TicketStore.run(sql: String, args: List<Any>): List<Purchase> {
    val statement = QueryFactory.acquire(args.size, sql)
    args.forEachIndexed { i, arg ->
        if (arg is Number) statement.bindLong(i + 1, arg.toLong()) else statement.bindString(i + 1, arg.toString())
    }
    @Suppress("UNCHECKED_CAST")
    return loadTickets(statement) as List<Purchase>
}

/** A ticket's list group from its validity now (TicketValidity's conditions). */
private val TICKET_GROUP = "CASE WHEN (" + TicketValidity.VALID.condition + ") OR (" +
    TicketValidity.TEMPORARILY_INVALID.condition + ") THEN " + SortKey.TICKET_GROUP_VALID.value +
    " WHEN (" + TicketValidity.BEFORE_VALID.condition + ") OR (" + TicketValidity.NOT_YET_CONFIRMED.condition +
    ") THEN " + SortKey.TICKET_GROUP_BEFORE_VALID.value + " ELSE " + SortKey.PURCHASE_INVALID.value + " END"

/** An unused pickup code is listed with its own group, the others with the invalid purchases. */
private val PICKUP_CODE_GROUP = "CASE WHEN " + StatusColor.UNUSED.condition + " THEN " +
    SortKey.PICKUP_CODE_UNUSED.value + " ELSE " + SortKey.PURCHASE_INVALID.value + " END"

/**
 * Each name is selected under the alias ticket_<name>, so `purchased` comes back as
 * `ticket_purchased`.
 */
private val TICKET_COLUMNS = listOf(
    "_id", "ticket_id", "associated_order_id", "order_type", "name", "temporarily_invalid_text",
    "product_template_id", "action_id", "exclude_suggestion", "valid_start", "valid_end", "purchased",
    "cancelled", "reconstructed", "qr_code_start", "qr_code_end", "animation_start", "animation_end",
    "latest_start_date", "refresh_date", "zone_type", "adjacent_zones", "number_of_zones", "valid_all_zones",
    "needed_associated_zones", "valid_area", "price_text", "payment_text", "valid_restrictions", "owner_name",
    "birth_date", "last_date_to_stop_renewal", "remaining_consumptions", "consumption_validity",
)

/**
 * Each name is selected as pickup_code_<name>; `_id` becomes `pickup_code__id`, the column the
 * ticket query fills with NULL.
 */
private val PICKUP_CODE_COLUMNS = listOf(
    "_id", "pickup_code", "pickup_url", "pickup_code_id", "status", "order_type", "name", "product_template_id",
    "action_id", "exclude_suggestion", "purchased", "cancelled", "zone_type", "adjacent_zones", "number_of_zones",
    "valid_all_zones", "valid_area", "price_text", "payment_text", "pickup_code_ref",
)
