/*
 * Top-level functions named like the classes wrap their constructors and reorder the arguments.
 * The private aliases let the bodies reach the real constructors instead of calling these
 * functions again. The items are copied into a new ArrayList.
 */
@file:JvmName("AssociatedTicketFactories")
package app.tickets

import app.model.TicketWrapper

private typealias AssociatedTicketClass = AssociatedTicket
private typealias NewAssociatedTicketClass = NewAssociatedTicket

/** AssociatedTicket by the loaders' named arguments (its Java constructor takes them positionally). */
fun AssociatedTicket(ticketId: Long, count: Int, items: List<*>, productId: Int): AssociatedTicket =
    AssociatedTicketClass(ticketId, productId, ArrayList(items), count)

/** NewAssociatedTicket by named arguments. */
fun NewAssociatedTicket(associatedTicket: AssociatedTicket, sourceTicketToExtend: app.model.TicketDetails): NewAssociatedTicket =
    NewAssociatedTicketClass(associatedTicket, sourceTicketToExtend as TicketWrapper)
