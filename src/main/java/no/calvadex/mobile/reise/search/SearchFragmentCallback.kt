/*
 * One function object serves several fragment callbacks, chosen by kind. Kinds 0 and 1 forward
 * clicks to the fragment. Kind 2 saves an index through the presenter on RxSchedulers, and any
 * other kind treats its argument as a location.
 */
package no.calvadex.mobile.reise.search

import io.reactivex.Completable
import io.reactivex.rxkotlin.addTo
import location.UserLocation
import no.calvadex.mobile.reise.map.MapConsumer as FunctionConsumer
import no.calvadex.mobile.reise.model.entur.MyPlace
import rx.RxSchedulers
import no.calvadex.mobile.reise.search.SaveTabPositionAction as PresenterIndexAction
import no.calvadex.mobile.reise.search.SearchAction as PresenterAction
import searchlist.SearchListItem

/**
 * Dispatches the fragment's list, retry and location callbacks by [kind].
 */
class SearchFragmentCallback(
    val fragment: SearchFragment,
    val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> fragment.onSearchPlaceClicked(p1 as SearchListItem)
            1 -> fragment.onMyPlaceItemClicked(p1 as MyPlace)
            2 -> {
                // The adapter passes the index as a Number, so it is converted to an Int here.
                val index = (p1 as Number).toInt()
                val presenter = fragment.presenter
                // The save runs inside a Completable on the schedulers RxSchedulers applies.
                // Errors go to SearchErrorLogger. The subscription joins presenter.disposables, so
                // onPause cancels it if it is unfinished.
                RxSchedulers
                    .applySchedulers(
                        Completable.fromAction(PresenterIndexAction(presenter, index)),
                    )
                    .subscribe(PresenterAction(presenter, 0), FunctionConsumer(9, SearchErrorLogger.INSTANCE))
                    .addTo(presenter.disposables)
            }
            else -> {
                // A null location is ignored. A non-null one reruns the search with the field's
                // current text.
                val location = p1 as UserLocation?
                location
                    ?.let {
                        fragment.presenter.search(fragment.binding.searchInput.text.toString(), location)
                    }
            }
        }
    }
}
