/*
 * The final onSuccess(Object) checks the fragment, casts the value and calls the typed method, so
 * no subclass can bypass the check. The failure overrides replace BackupInfo's forwarding, so
 * onFailure and onUnavailable are never called for these callbacks. A subclass that calls super on
 * these still gets the log line.
 */
package app.loading

import android.content.Context
import androidx.fragment.app.Fragment
import app.service.Logger2
import no.calvadex.mobile.exception.AppException
import no.calvadex.mobile.exception.ServerException

/**
 * A [BackupInfo] whose result goes to a typed [onSuccess], and only while [fragment] is still
 * added (a result arriving after the screen has gone is dropped). Failures are logged.
 * (no.calvadex.mobile.activity.fragment.FragmentCallback is another, kind-based class.)
 */
abstract class FragmentCallback<T>(context: Context, val fragment: Fragment) : BackupInfo(context) {

    @Suppress("UNCHECKED_CAST")
    final override fun onSuccess(data: Any?) {
        if (fragment.isAdded) {
            // Because of erasure, this cast checks nothing at run time. A wrong T shows up only
            // where the typed override uses the value.
            onSuccess(data as T)
        }
    }

    /** The typed result; its JVM name differs from BackupInfo's onSuccess(Object). */
    @Suppress("INAPPLICABLE_JVM_NAME")
    @JvmName("onTypedSuccess")
    abstract fun onSuccess(value: T)

    override fun onError(e: AppException) {
        // The tag is the concrete fragment class's simple name, so log lines show which screen's
        // request failed.
        Logger2.error(fragment.javaClass.simpleName, "Request failed", e)
    }

    override fun onNetworkMissing() {
        Logger2.info(fragment.javaClass.simpleName, "Request failed: no network")
    }

    override fun onServerError(e: ServerException) {
        Logger2.error(fragment.javaClass.simpleName, "Request failed on the server", e)
    }
}
