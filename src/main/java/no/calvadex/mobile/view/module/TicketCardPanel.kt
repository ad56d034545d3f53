package no.calvadex.mobile.view.module

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.MutableLiveData
import binding.TicketRepository
import no.calvadex.mobile.activity.fragment.DelayedUiTask
import no.calvadex.mobile.restful.TraceId
import app.ticket.BaseTicketCardPanel as MyPlaceItem
import ticket.TraceIdFactory
import formatting.formatTime
import app.upgrade.AppStatusHolder

class TicketCardPanel(context: Context, attrs: AttributeSet?) : MyPlaceItem(context, attrs) {
    lateinit var dataStoreManager: AppStatusHolder
    @JvmField
    var ticketRepository: TicketRepository? = null
    var navigator: DelayedUiTask? = null
    private var clockTimer: java.util.Timer? = null
    val eventQueue = MutableLiveData<Any?>()

    /**
     * A fresh trace id is created per panel instance, so two panels never share one through this
     * property.
     */
    val traceId: TraceId = TraceIdFactory.create()

    /** The running clock of the shown ticket (cancelled by the screen when it pauses). */
    val clockTimerTask: DelayedUiTask? get() = navigator

    /**
     * Draws [ticket] as at [now]: its name, zones, status and validity, and a clock that is set every
     * second (a live ticket shows the current time). [handler] is the screen the card's actions act on.
     */
    fun redrawWith(ticket: app.model.SecureTicket, now: Long, handler: no.calvadex.mobile.activity.fragment.ViewTicketHolder) {
        findViewById<android.widget.TextView>(no.fylkestrafikk.tromsbillett.R.id.ticket_title_txt)!!.text = ticket.getProductName()
        findViewById<android.widget.TextView>(no.fylkestrafikk.tromsbillett.R.id.ticket_zone_txt)!!.text = ticket.getValidAreaText(context, false).let { "${it.desc} ${it.areaReference}".trim() }
        findViewById<android.widget.TextView>(no.fylkestrafikk.tromsbillett.R.id.ticket_status_txt)!!.text = ticket.getStatusText(context)
        // A carnet between trips has no start or end of its own: it shows the last time a trip may be started.
        findViewById<android.widget.TextView>(no.fylkestrafikk.tromsbillett.R.id.ticket_validity_txt)!!.text =
            if (ticket.getExpiryMillis() != 0L) context.getString(no.fylkestrafikk.tromsbillett.R.string.expires_cap_colon, ticket.getExpiryMillis().formatTime(context, showTime = true, showWeekDay = true))
            else if (ticket.raw.isCarnet) context.getString(no.fylkestrafikk.tromsbillett.R.string.must_be_started_before) + " " + (ticket.raw.latestStartDate * 1000).formatTime(context, showTime = true, showWeekDay = true)
            else context.getString(no.fylkestrafikk.tromsbillett.R.string.validates_cap_colon, ticket.getPurchaseMillis().formatTime(context, showTime = true, showWeekDay = true))
        // The clock: a DelayedUiTask posts ActionRunnable kind 7 every second, which sets the time.
        ticketRepository = TicketRepository.bind(this)
        navigator?.cancel()
        clockTimer?.cancel()
        val task = DelayedUiTask(this, 3)
        navigator = task
        clockTimer = java.util.Timer().also { it.scheduleAtFixedRate(task, 0L, 1000L) }
        // The card's action rows: what the ticket allows at [now], one row each (TicketCardCallback
        // rows hand their taps to the screen through [handler]).
        val store = handler.fragment.dataStoreManager
        coroutine.launchWithStore(store, traceId, no.calvadex.mobile.activity.fragment.TicketCardCallback(context, this, handler, 1),
            app.pickup2.AvailableActionsCoroutine(ticket, now, store, traceId, null))
    }

    companion object {
        @JvmField val CLASS_NAME: String = TicketCardPanel::class.java.name
    }
}
