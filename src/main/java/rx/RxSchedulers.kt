/*
 * Returns a new Completable; the given one is unchanged, and nothing runs until the result is
 * subscribed.
 */
package rx

import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** Runs the work on the io pool and reports back on the main thread. */
object RxSchedulers {
    fun applySchedulers(completable: Completable): Completable =
        completable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
