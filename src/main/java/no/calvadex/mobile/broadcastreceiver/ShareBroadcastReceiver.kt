/*
 * Records which app the user picked in the system share chooser for a pickup code. It sends it as
 * an analytics event with an app_name parameter and writes an info log, both under one new trace
 * id.
 */
package no.calvadex.mobile.broadcastreceiver

import analytics.AnalyticsLogger
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import app.service.Logger2 as Logger
import ticket.TraceIdFactory

/**
 * Receiver class implementation for picking up the
 * result from Android standard dialog used for sharing
 * a PickupCode.
 */
class ShareBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // Both parameters are nullable here; if either is null, nothing is logged.
        if (context == null || intent == null) {
            return
        }

        val traceId = TraceIdFactory.create()

        val packageName: String =
                intent.getParcelableExtra<ComponentName?>(Intent.EXTRA_CHOSEN_COMPONENT)?.packageName ?: "unknown"
        val parameters: MutableMap<String, String> = mutableMapOf(
                "app_name" to packageName
        )
        AnalyticsLogger.logEvent(context, traceId, "pickup_code_share", parameters)
        Logger.info("ShareBroadcastReceiver", "PickupCode was shared using: $packageName", traceId = traceId)
    }

    companion object
}
