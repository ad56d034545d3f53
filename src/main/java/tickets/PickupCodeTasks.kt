package tickets

import app.model.TicketWrapper2

/** Cancels a pickup code on the backend and marks it cancelled here (app.pickup2.CancelPickupCodeCoroutine). */
typealias CancelPickupCodeTask = app.pickup2.CancelPickupCodeCoroutine

/** The actions a pickup code's card offers (app.pickup2.AvailableActionsCoroutine2). */
typealias LoadPickupCodeButtonsTask = app.pickup2.AvailableActionsCoroutine2

/** Buy the pickup code's ticket again, started from [source]. */
class RepeatPurchaseRequest(@JvmField val pickupCode: TicketWrapper2, @JvmField val source: PurchaseSource)
