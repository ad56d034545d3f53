package notifications

import app.ticket.CardAction

/**
 * A card panel action with a title and what a tap does, in the named-argument form the ticket
 * notification screen uses (imported there beside the class, so positional calls elsewhere keep
 * the constructor).
 */
fun CardAction(title: String, onAction: () -> Unit): CardAction =
    CardAction(title, { _: Any? -> onAction() })
