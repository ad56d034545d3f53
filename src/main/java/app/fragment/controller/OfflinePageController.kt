/*
 * Renders a request's loading, offline and error states as a full-size layer, built in code inside
 * a container view of the fragment. The DialogCallback methods decide the state and whether the
 * failed request is kept; retry() replays it into the fragment's own onActivityResult as a
 * successful result. The kept request survives recreation only if handleSaveState writes it and
 * initialize is later called with the saved state. The subclass keeps a second record of offline
 * requests, cleared together with the first.
 */
package app.fragment.controller

import android.app.Activity
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.ticket2.CountPair
import no.calvadex.mobile.exception.AppException
import no.fylkestrafikk.tromsbillett.R

/**
 * Shows the state of a page's request inside the view [containerId] of the fragment's layout:
 * a spinner with a message while loading (onAction), an offline notice with a retry button
 * (onResult: the request is remembered and run again through the fragment's onActivityResult with
 * its data under "returnPackage"), an error text (onError; retryable errors get the retry button),
 * nothing (onDismiss/hide). The status views are added to the container the first time they are
 * needed, and again once the fragment's view has been recreated.
 */
open class OfflinePageController(fragment: Fragment, @JvmField val containerId: Int) :
    FragmentController(fragment), DialogCallback {

    /** The request waiting for the network or a retry, if any. */
    @JvmField
    var pendingRequest: PendingRequest? = null

    /**
     * Null until the first show(); createStatusView sets this together with the three child fields
     * below.
     */
    private var statusView: LinearLayout? = null
    private var progressBar: ProgressBar? = null
    private var messageText: TextView? = null
    private var retryButton: Button? = null

    fun initialize(savedInstanceState: Bundle?) {
        // When nothing was saved (a first start, or no request pending at save time),
        // pendingRequest keeps its current value.
        val saved = savedInstanceState?.getBundle(STATE_KEY) ?: return
        pendingRequest = PendingRequest(this, saved.getInt(STATE_CODE), saved.getBundle(STATE_EXTRAS))
    }

    override fun handleSaveState(outState: Bundle) {
        val request = pendingRequest ?: return
        // Nested under one key, so initialize can tell whether anything was saved at all.
        outState.putBundle(STATE_KEY, Bundle().apply {
            putInt(STATE_CODE, request.requestCode)
            putBundle(STATE_EXTRAS, request.extras)
        })
    }

    /** Loading: a spinner with the message [actionId]. */
    override fun onAction(actionId: Int) {
        // A new load supersedes any request kept for retry, so a later retry() then does nothing.
        pendingRequest = null
        show(fragment.getString(actionId), progress = true, retry = false)
    }

    /** Offline: the request [requestCode] is kept for a retry. */
    override fun onResult(requestCode: Int, returnPackage: Bundle?) {
        pendingRequest = PendingRequest(this, requestCode, returnPackage)
        show(fragment.getString(R.string.offline_snackbar_text), progress = false, retry = true)
    }

    override fun onDismiss() {
        hide()
    }

    override fun onError(exception: AppException, requestCode: Int, returnPackage: Bundle?) {
        // Without an attached context the error is dropped entirely, and the previous state and
        // pending request stay as they were.
        val context = fragment.context ?: return
        val text = exception.createErrorDialog(context)
        // Request code 0 never keeps a retry, whatever the exception says; the retry button shows
        // exactly when a request is kept.
        val retryable = requestCode != 0 && exception.isRetryable()
        pendingRequest = if (retryable) PendingRequest(this, requestCode, returnPackage) else null
        // An error with no message falls back to its title.
        show(text.message ?: text.title, progress = false, retry = retryable)
    }

    fun hide() {
        statusView?.visibility = View.GONE
    }

    /** Loading with a count: "first / second". */
    fun showProgress(progress: CountPair) {
        // Example: a CountPair of 3 and 10 shows the loading text followed by " 3/10", with the
        // spinner and no retry button.
        show("${fragment.getString(R.string.dialog_loading_spinner)} ${progress.first}/${progress.second}", true, false)
    }

    fun updateProgress(progress: CountPair) {
        // After hide() this does not reopen the layer, but while an offline notice or error is
        // visible the count replaces it.
        if (statusView?.visibility == View.VISIBLE) showProgress(progress)
    }

    /** Runs the remembered request again. */
    fun retry() {
        val request = pendingRequest ?: return
        // Cleared before the replay, so a state set during onActivityResult is not overwritten and
        // a second tap does nothing.
        pendingRequest = null
        hide()
        // If the fragment is detached, the request is still forgotten rather than replayed later.
        if (fragment.isAdded) {
            launchResult(request.requestCode, request.extras)
        }
    }

    private fun launchResult(requestCode: Int, extras: Bundle?) {
        // The replay always reports RESULT_OK, with the kept extras under "returnPackage", and a
        // null extras bundle is put as a null extra.
        fragment.onActivityResult(requestCode, Activity.RESULT_OK, android.content.Intent().putExtra("returnPackage", extras))
    }

    private fun show(text: CharSequence?, progress: Boolean, retry: Boolean) {
        // The layer is reused only while it is still a child of the current container. After the
        // fragment's view is recreated the parent no longer matches, so a new layer is built.
        // Without a container the call does nothing.
        val page = statusView?.takeIf { it.parent === fragment.view?.findViewById<View>(containerId) } ?: createStatusView() ?: return
        progressBar?.visibility = if (progress) View.VISIBLE else View.GONE
        messageText?.text = text
        retryButton?.visibility = if (retry) View.VISIBLE else View.GONE
        page.visibility = View.VISIBLE
        page.bringToFront()
    }

    private fun createStatusView(): LinearLayout? {
        val container = fragment.view?.findViewById<View>(containerId) as? ViewGroup ?: return null
        val context = container.context
        val page = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            // Being clickable, the layer takes the touches meant for the page beneath it.
            isClickable = true
        }
        progressBar = ProgressBar(context).also { page.addView(it) }
        messageText = TextView(context).apply { gravity = Gravity.CENTER }.also { page.addView(it) }
        retryButton = Button(context).apply {
            setText(R.string.dialog_retry_okBtn)
            // The button always goes through retry(), which is a no-op when nothing is pending.
            setOnClickListener { retry() }
        }.also { page.addView(it) }
        container.addView(page, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // Each creation replaces the child-view fields, so they always refer to the latest layer.
        statusView = page
        return page
    }

    private companion object {
        const val STATE_KEY = "offline_page_request"
        const val STATE_CODE = "request_code"
        const val STATE_EXTRAS = "extras"
    }
}

/**
 * The same state display inside a card of a page (e.g. the realtime list or the restore device
 * list) rather than over the whole page; the remembered request is kept as [pendingRetry].
 */
class OfflineCardController(fragment: Fragment, containerId: Int) : OfflinePageController(fragment, containerId) {
    /**
     * Kept in step with pendingRequest for offline results only: onResult sets it, and onAction
     * and onDismiss clear it. onError and retry() leave it alone.
     */
    @JvmField
    var pendingRetry: PendingResult? = null

    override fun onResult(requestCode: Int, returnPackage: Bundle?) {
        super.onResult(requestCode, returnPackage)
        // Set after super, which has already replaced pendingRequest and shown the offline notice.
        pendingRetry = PendingResult(this, requestCode, returnPackage)
    }

    override fun onAction(actionId: Int) {
        pendingRetry = null
        super.onAction(actionId)
    }

    override fun onDismiss() {
        pendingRetry = null
        super.onDismiss()
    }
}

/** A request kept by an [OfflinePageController] until it is retried. */
class PendingRequest(@JvmField val owner: OfflinePageController, @JvmField val requestCode: Int, @JvmField val extras: Bundle?)
