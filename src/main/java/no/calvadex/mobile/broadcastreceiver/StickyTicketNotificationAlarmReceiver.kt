/*
 * Handles a ticket alarm by running a RescheduleTicketAlarmJob through the data store helper with
 * an ApiCallback. The job receives the context, a trace id, an optional "pwd" value and this
 * receiver. The base class's onReceive runs before the injected dataStoreManager is used.
 */
package no.calvadex.mobile.broadcastreceiver

import android.content.Context
import android.content.Intent
import app.core.ApiCallback
import app.core.InjectableReceiver
import app.core.RescheduleTicketAlarmJob
import app.upgrade.AppStatusHolder
import formatting.DateTimeFormatUtils
import javax.inject.Inject
import ticket.TraceIdFactory

class StickyTicketNotificationAlarmReceiver : InjectableReceiver() {
    @Inject lateinit var dataStoreManager: AppStatusHolder

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        val traceId = TraceIdFactory.create()

        // Null when the extra is absent, so the job can tell "not given" apart from 0. defaultPwd
        // is only the fallback getIntExtra returns when it cannot read an int.
        val pwd = if (intent.hasExtra("pwd")) intent.getIntExtra("pwd", defaultPwd) else null

        DateTimeFormatUtils.runWithDataStore(dataStoreManager, TraceIdFactory.create(), ApiCallback(0, context, traceId), RescheduleTicketAlarmJob(context, traceId, pwd, this))
    }

    companion object {
        const val defaultPwd = 0
    }
}
