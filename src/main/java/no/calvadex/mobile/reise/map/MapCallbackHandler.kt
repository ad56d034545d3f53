/*
 * One handler object covers several map requests, and its integer kind selects how invoke treats
 * the value it receives. Bike racks, stop places and sale points are turned into markers on the
 * presenter's view, and each success clears the matching error code. Throwables are routed to an
 * overload that picks an error code by kind. The casts are unchecked, so each kind must be paired
 * with its matching argument type.
 */
package no.calvadex.mobile.reise.map

import app.error.RuterError
import functions.Callback
import io.reactivex.Observable
import kotlin.jvm.internal.Lambda
import no.calvadex.mobile.reise.model.entur.BikeRack
import no.calvadex.mobile.reise.model.entur.SalePoint
import no.calvadex.mobile.reise.model.entur.StopPlace
import no.calvadex.mobile.reise.network.OfflineException

// kind selects which map request result this callback handles
class MapCallbackHandler(val presenter: MapPresenter, val kind: Int) : Lambda<Any?>(1), Callback {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val stopPlace = p1 as BikeRack
                presenter.view.getMarker(stopPlace)
                // 242 is the same code that onError reports for kind 1, so a successful bike-rack
                // load clears that error.
                presenter.view.onErrorResolved(242)
            }
            1, 4, 6 -> {
                val throwable = p1 as Throwable
                // This calls the Throwable overload, not this method again, because the static
                // type is Throwable.
                invoke(throwable)
            }
            2, 3 -> {
                val salePoint = p1 as SalePoint
                onSalePoint(salePoint)
            }
            5 -> {
                val stopPlace = p1 as StopPlace
                // Once more than 1000 markers are on the map, all of them are cleared before the
                // new stop is added, which keeps the marker count bounded.
                if (presenter.view.getMapMarkers().size > 1000) {
                    presenter.view.removeAllMarkers()
                }
                // 229 is the code that onError uses for kind 6 and any kind without its own
                // branch.
                presenter.view.onErrorResolved(229)
                presenter.view.getMarker(stopPlace)
                stopPlace.quays?.let {
                    presenter.view.drawQuaysIfCorrectZoomLevel(it)
                }
            }
            else -> {
                // The error is swallowed and the stream ends without items
                (p1 as Throwable).toString()
                return Observable.empty<Any>()
            }
        }
        return Unit
    }

    /**
     * Kinds 1 and 4 get their own codes, and every other kind, kind 6 included, falls back to 229.
     */
    fun invoke(throwable: Throwable) = when (kind) {
        1 -> onError(throwable, 242)
        4 -> onError(throwable, 234)
        else -> onError(throwable, 229)
    }

    private fun onError(throwable: Throwable, errorCode: Int) {
        throwable.toString()
        // A lost connection is always reported as 101, whatever the kind.
        if (throwable is OfflineException) {
            presenter.view.onError(RuterError(101))
        } else {
            presenter.view.onError(RuterError(errorCode))
        }
    }

    fun onSalePoint(obj: SalePoint) {
        when (kind) {
            // Kind 2 only builds an icon through the presenter and adds no marker.
            2 -> presenter.createMarkerIcon(obj)
            else -> {
                presenter.view.getMarker(obj)
                // 234 matches the error code that onError uses for kind 4.
                presenter.view.onErrorResolved(234)
            }
        }
    }
}
