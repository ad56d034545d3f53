package no.calvadex.mobile.reise.search.stoplist

import stoplist.StopListPresenter
import trace.TraceIds

/**
 * Kind 10 of app.dialog.DeferredAction (listed hub), moved verbatim: the stop list's lazy presenter.
 * Whoever brings the hub in deletes its case 10.
 */
class StopListPresenterInit(val target: Any?) : () -> StopListPresenter {
    override fun invoke(): StopListPresenter = with(target as StopListActivity) {
            // The activity is both the presenter's owner and its listener, and each presenter gets
            // a fresh trace id.
            StopListPresenter(this, db, TraceIds.newTraceId()).also { it.listener = this }
        }
}
