package app.purchase

import androidx.work.Data
import app.logging.Logger
import no.calvadex.mobile.restful.TraceId
import no.calvadex.mobile.service.ticket.RestoreWorker

/**
 * ProgressCallback's kind 8 (the restore worker's progress setter), moved here verbatim so the
 * restore worker compiles while ProgressCallback stays listed (R8-merged hub, see left-out.md):
 * each progress data the restore reports becomes the worker's progress, which the restore screen
 * observes.
 */
class RestoreProgressCallback(
    private val owner: Any?,
    private val payload: Any?
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
                val progress = p1 as Data
                Logger.v("RestoreWorker", "Setting progress $progress", traceId = owner as TraceId)
                (payload as RestoreWorker).setProgressAsync(progress)
        return Unit
    }
}
