package app.model

import app.ticket4.CollectionFactory
import app.transit.TransitItem

/** TransitItem's default isValid() body, as TicketStop/TicketZone call it. */
fun isValidStop(item: TransitItem): Boolean = CollectionFactory.isValid(item)

/** TransitItem's default isAutoDetecting() body, as TicketStop/TicketZone call it. */
fun isAutoDetecting(item: TransitItem): Boolean = CollectionFactory.isAutoDetecting(item)
