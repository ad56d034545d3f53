package no.calvadex.mobile.view.module

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.x0_2
import binding.TicketRepository
import no.calvadex.mobile.activity.fragment.DelayedUiTask
import no.calvadex.mobile.restful.TraceId
import place.MyPlaceItem
import ticket.TraceIdFactory
import app.upgrade.AppStatusHolder

class TicketCardPanel(context: Context, attrs: AttributeSet?) : MyPlaceItem(context, attrs) {
    lateinit var dataStoreManager: AppStatusHolder
    var ticketRepository: TicketRepository? = null
    var navigator: DelayedUiTask? = null
    val eventQueue = x0_2()

    /**
     * A fresh trace id is created per panel instance, so two panels never share one through this
     * property.
     */
    val traceId: TraceId = TraceIdFactory.create()

    companion object {
        val CLASS_NAME: String = TicketCardPanel::class.java.name
    }
}
