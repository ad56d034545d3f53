/*
 * Keeps requests that failed for lack of network, by request code, and offers an indefinite
 * snackbar with a retry action for each. retry() takes the kept data out of the map and feeds it
 * to the fragment's onActivityResult as a successful result. handleSaveState writes the pending
 * requests, keyed by the code as text, and initialize reads them back. A default-network callback
 * is registered in handleResume and removed in handlePause; handleDestroy cancels the timer and
 * dismisses the bars.
 */
package app.fragment.controller

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Parcelable
import android.util.SparseArray
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import no.fylkestrafikk.tromsbillett.R
import java.util.Timer

/**
 * Tells the user that a request could not be sent because the device is offline. The request
 * (its code and data) is remembered; it is run again, through the fragment's onActivityResult with
 * the data under "returnPackage", when the user taps retry or when the network comes back.
 */
class OfflineSnackbarController(fragment: Fragment) : FragmentController(fragment) {
    /** The delayed "still loading" snackbar of a local request, if one is pending. */
    @JvmField
    var timer: Timer? = null

    /** The offline snackbars shown now, by request code. */
    @JvmField
    val activeSnackbars = SparseArray<Snackbar>()

    /** Requests waiting for the network, by request code. */
    @JvmField
    val pendingStates = SparseArray<Bundle?>()

    /**
     * Only the latest bar; dismiss clears it, and so does retry once no offline bar remains.
     */
    @JvmField
    var snackbar: Snackbar? = null

    private var networkCallback: ConnectivityManager.NetworkCallback? = null

    fun initialize(savedInstanceState: Bundle?) {
        val saved = savedInstanceState?.getBundle(STATE_KEY) ?: return
        for (key in saved.keySet()) {
            // Keys that do not parse as integers are skipped, so only entries written by
            // handleSaveState are restored.
            key.toIntOrNull()?.let { pendingStates.put(it, saved.getBundle(key)) }
        }
    }

    fun showSnackbar(requestCode: Int, data: Bundle?): Snackbar? {
        // Recorded before the view check, so the request is kept for retry even when no snackbar
        // can be made. The same code twice keeps only the newer data.
        pendingStates.put(requestCode, data)
        val view = fragment.view ?: return null
        val bar = Snackbar.make(view, R.string.offline_snackbar_text, Snackbar.LENGTH_INDEFINITE)
        bar.setAction(R.string.dialog_retry_okBtn) { retry(requestCode) }
        // activeSnackbars holds one bar per code, so a new bar for the same code replaces the
        // older entry.
        snackbar = bar
        activeSnackbars.put(requestCode, bar)
        return bar
    }

    /**
     * A Parcelable is wrapped in a bundle under PARCELABLE_KEY, so both overloads store the same
     * kind of data.
     */
    fun showSnackbar(requestCode: Int, data: Parcelable?): Snackbar? =
        showSnackbar(requestCode, data?.let { Bundle().apply { putParcelable(PARCELABLE_KEY, it) } })

    fun retrySnackbar(requestCode: Int, data: Bundle?): Snackbar? = showSnackbar(requestCode, data)

    fun createSnackbar(requestCode: Int, data: Bundle?): Snackbar? = showSnackbar(requestCode, data)

    fun cancelTimer() {
        timer?.cancel()
        timer = null
    }

    fun dismiss() {
        snackbar?.dismiss()
        snackbar = null
        activeSnackbars.clear()
    }

    /** Before another screen opens from this one: no offline snackbar stays over it. */
    fun prepareNavigation() = dismiss()

    /** Runs the remembered request of [requestCode] again and forgets it. */
    fun retry(requestCode: Int) {
        val index = pendingStates.indexOfKey(requestCode)
        // An unknown code or a detached fragment returns before anything changes, so the request
        // stays pending.
        if (index < 0 || !fragment.isAdded) return
        val data = pendingStates.valueAt(index)
        pendingStates.removeAt(index)
        activeSnackbars.get(requestCode)?.dismiss()
        activeSnackbars.remove(requestCode)
        // The latest-bar reference is dropped only once no offline bar remains.
        if (activeSnackbars.size() == 0) snackbar = null
        fragment.onActivityResult(requestCode, Activity.RESULT_OK, Intent().putExtra("returnPackage", data))
    }

    override fun handleSaveState(outState: Bundle) {
        if (pendingStates.size() == 0) return
        val saved = Bundle()
        for (i in 0 until pendingStates.size()) saved.putBundle(pendingStates.keyAt(i).toString(), pendingStates.valueAt(i))
        outState.putBundle(STATE_KEY, saved)
    }

    override fun handleResume() {
        val manager = fragment.context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return
        // Each resume registers a new callback and relies on handlePause to unregister the
        // previous one.
        val callback = NetworkAvailabilityCallback(this, 3)
        try {
            manager.registerDefaultNetworkCallback(callback)
            networkCallback = callback
        } catch (e: RuntimeException) {
            networkCallback = null
        }
    }

    override fun handlePause() {
        val callback = networkCallback ?: return
        // Cleared first, so a second pause does not try to unregister the same callback again.
        networkCallback = null
        val manager = fragment.context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return
        try {
            manager.unregisterNetworkCallback(callback)
        } catch (e: RuntimeException) {
        }
    }

    override fun handleDestroy() {
        cancelTimer()
        dismiss()
    }

    companion object {
        private const val STATE_KEY = "offlineSnackbarController.pending"
        const val PARCELABLE_KEY = "parcelable"
    }
}
