/*
 * Tests whether a ticket item wrapper's content is a TicketRecord, so it can serve as a filter
 * predicate.
 */
package app.types

import items.TicketItemWrapper
import records.TicketRecord

object TicketItemPredicate : (TicketItemWrapper) -> Boolean {
    override fun invoke(protectedScope: TicketItemWrapper): Boolean {
        return protectedScope.content() is TicketRecord
    }
}
