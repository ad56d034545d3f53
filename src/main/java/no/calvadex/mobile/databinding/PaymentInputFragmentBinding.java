/*
 * Pairs the payment page's WebView with the overlay drawn over it, both looked up under a
 * FrameLayout root. bind requires both ids and throws naming the first absent one. The binding
 * keeps only those two views, not the root it searched from.
 */
package no.calvadex.mobile.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import no.fylkestrafikk.tromsbillett.R;

/**
 * View binding for payment_input_fragment.xml, paired as PaymentInputBinder pairs it: root =
 * progressView = overlay_view (the loading overlay over the page), webView = webView.
 */
public final class PaymentInputFragmentBinding implements ViewBinding {
  @NonNull
  public final View progressView;

  @NonNull
  public final WebView webView;

  private PaymentInputFragmentBinding(@NonNull View overlayView, @NonNull WebView webView) {
    this.progressView = overlayView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // getRoot returns the overlay, so anything that attaches or measures the binding's root works
    // on overlay_view rather than on the layout passed to bind.
    return progressView;
  }

  @NonNull
  public static PaymentInputFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes first, so a root that is not a FrameLayout throws ClassCastException before
      // any id is checked.
      FrameLayout layoutRoot = (FrameLayout) rootView;
      id = R.id.overlay_view;
      View overlayView = ViewBindings.findChildViewById(layoutRoot, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(layoutRoot, id);
      if (webView == null) {
        break missingId;
      }

      return new PaymentInputFragmentBinding(overlayView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
