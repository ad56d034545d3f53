package app.dialog

import android.os.Bundle
import android.os.Message
import app.widget.TicketCommand
import request.ChangeTicketStartRequest
import request.RestoreRequest
import request.TicketBundleRequest
import request.UpdateTicketRequest

/**
 * DeferredAction's kinds 22-25 (the workers' "lost network" replies), taken out so the workers
 * compile while DeferredAction.kt stays listed (its kinds 0-21 need ~150 names that are missing).
 * TicketWorker and RestoreWorker import this class as DeferredAction; DeferredAction.kt keeps its own lines (kinds
 * 22-25 under their request names: RouteErrorRequest = TicketBundleRequest, RouteDeletionRequest =
 * ChangeTicketStartRequest, SearchUrlRequest = UpdateTicketRequest, StateKeys.STATE.key() =
 * TicketCommand.key()). When DeferredAction.kt compiles, point the worker back at it and drop this.
 * The restore's reply (22, RouteValidationRequest = RestoreRequest) has what 2 and the request's
 * bundle to retry it. Each other reply has what 1 and the operation's ordinal under TicketCommand.key(): 4 carnet consume, 2
 * start-date change, 1 update, with the request bundle to retry it.
 */
class WorkerRequestMessage(val target: Any?, val kind: Int) : () -> Message {

    constructor(request: RestoreRequest) : this(request, 22)
    constructor(request: TicketBundleRequest) : this(request, 23)
    constructor(request: ChangeTicketStartRequest) : this(request, 24)
    constructor(request: UpdateTicketRequest) : this(request, 25)

    override fun invoke(): Message = createMessage()

    fun createMessage(): Message = when (kind) {
        22 -> (target as RestoreRequest).let {
            Message.obtain().also { msg ->
                msg.what = 2
                msg.data = it.toBundle()
                msg.data.putParcelable(RestoreRequest.dataKey(), it)
            }
        }
        23 -> (target as TicketBundleRequest).let {
            Message.obtain().also { msg ->
                val stateData = Bundle()
                stateData.putInt(TicketCommand.key(), 4)
                stateData.putBundle("CTSD", it.toBundle())

                msg.data = stateData
                msg.what = 1
            }
        }
        24 -> (target as ChangeTicketStartRequest).let {
            Message.obtain().also { msg ->
                val stateData = Bundle()
                stateData.putInt(TicketCommand.key(), 2)
                stateData.putBundle("CTSD", it.toBundle())

                msg.data = stateData
                msg.what = 1
            }
        }
        else -> (target as UpdateTicketRequest).let {
            Message.obtain().also { msg ->
                val stateData = Bundle()
                stateData.putInt(TicketCommand.key(), 1)
                // The update request goes under its own key rather than "CTSD", as the ticket
                // screen reads it back (DailyUpdateRequest.key()).
                stateData.putBundle(UpdateTicketRequest.key(), it.toBundle())

                msg.data = stateData
                msg.what = 1
            }
        }
    }
}
