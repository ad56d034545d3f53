/*
 * Binds a payment web-view layout by hand. The root must be a FrameLayout, and the overlay view
 * and the WebView are found by ID; a missing one raises a NullPointerException that names its
 * resource.
 */
package no.calvadex.mobile.activity.fragment

import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import app.ui.binding.WebViewBinding
import no.fylkestrafikk.tromsbillett.R

class PaymentInputBinder : (View) -> WebViewBinding {
    override fun invoke(view: View): WebViewBinding {
        // The root view must be a FrameLayout.
        view as FrameLayout
        val overlayView = view.findViewById<View?>(R.id.overlay_view) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(R.id.overlay_view)}"
        )
        val webView = view.findViewById<WebView?>(R.id.webView) ?: throw NullPointerException(
            "Missing required view with ID: ${view.resources.getResourceName(R.id.webView)}"
        )
        return WebViewBinding(overlayView, webView)
    }
}
