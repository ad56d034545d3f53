package purchase

import app.model.TicketWrapper
import app.pickup2.PurchaseSource

/** A purchase the ticket screen starts from a ticket: the same ticket again. */
class RepeatPurchase(@JvmField val ticket: TicketWrapper, @JvmField val origin: PurchaseSource)

/** A purchase of other zones for a valid ticket: new purchase details for the ticket's action. */
typealias ChangeZonesPurchase = app.pickup2.ActionPurchaseRequest

/** An additional ticket (extra zones) to a ticket. */
class AdditionalTicketPurchase(@JvmField val ticket: TicketWrapper)
