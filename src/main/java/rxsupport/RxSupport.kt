package rxsupport

import io.reactivex.Observable
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import network.TrackedTripCall
import network.TripResponse

/** Rx form of a trip query: runs it once when subscribed, on the subscribing thread, and emits its response. */
fun <P> TrackedTripCall<P>.toObservable(): Observable<TripResponse<P>> =
    Observable.fromCallable { runBlocking { toFlow().first() } }
