package app.purchase

import android.app.Activity
// SET ASIDE #1
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.work.Data
import app.ticket2.CountPair as ProgressState
import app.logging.Logger
import no.calvadex.mobile.activity.fragment.ViewUpdateRunnable
import no.calvadex.mobile.reise.model.entur.Situation
import no.calvadex.mobile.restful.TraceId
import no.calvadex.mobile.service.ticket.RestoreWorker
import no.calvadex.mobile.view.zoneMap.ZoneMapView
import java.time.ZonedDateTime

/**
 * Behaviour depends entirely on kind; owner and payload are cast to a different type in each
 * branch, so a wrong pairing fails with ClassCastException.
 */
class ProgressCallback(
    private val kind: Int,
    private val owner: Any?,
    private val payload: Any?
) : Function1<Any?, Any?> {

    // SET ASIDE #2
    /**
     * Branches that fall through return Unit; branches 0, 4, 6, 7 and 9 return their own value.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // SET ASIDE #3
            // SET ASIDE #4
            // SET ASIDE #5
            4 -> {
                val situation = p1 as Situation
                val owner = owner as ZonedDateTime
                // A situation counts from two hours before its start; a null end time means it
                // never expires, and the end is compared against payload, not owner.
                return owner >= situation.validityPeriod.startTime.minusHours(2) &&
                    (situation.validityPeriod.endTime == null || payload as ZonedDateTime <= situation.validityPeriod.endTime)
            }

            // SET ASIDE #6
            8 -> {
                val progress = p1 as Data
                Logger.v("RestoreWorker", "Setting progress $progress", traceId = owner as TraceId)
                (payload as RestoreWorker).setProgressAsync(progress)
            }

            // SET ASIDE #7
            10 -> {
                val pointerInfo = p1 as LayoutCoordinates
                val rotation1 = owner as MutableIntState
                // Both sizes only ever grow, keeping the largest width and height seen across
                // layouts.
                if (pointerInfo.size.width > rotation1.intValue) {
                    rotation1.intValue = pointerInfo.size.width
                }
                val rotation2 = payload as MutableIntState
                if (pointerInfo.size.height > rotation2.intValue) {
                    rotation2.intValue = pointerInfo.size.height
                }
            }

            else -> {
                // Any other kind posts a zone map update to the UI thread.
                p1 as ProgressState
                (owner as Activity).runOnUiThread(ViewUpdateRunnable(7, payload as ZoneMapView, p1 as ProgressState))
            }
        }
        return Unit
    }
}
