package no.calvadex.mobile.activity.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import connectivity.NetworkState;
import app.fragment.controller.OfflinePageController;
import lifecycle.FragmentChecks;
import app.service.Logger2;
import no.fylkestrafikk.tromsbillett.R;
import no.calvadex.mobile.controller.fragment.FragmentControllerBase;
import no.calvadex.mobile.exception.MessageException;
import app.text.StringUtils;

/**
 * The payment page's kind (1, the default) of the FragmentWebViewClient hub, moved here: a load
 * shows the spinner and starts the timeout, a finish marks the page loaded, a finish url (ok,
 * cancel, error) closes the form with its result, and a load error shows the offline or error page.
 */
public final class PaymentWebViewClient extends WebViewClient {
   // 1: payment page
   public final int kind;
   public final FragmentControllerBase fragment;

   public PaymentWebViewClient(PaymentInputFragment fragment) {
      super();
      this.kind = 1;
      this.fragment = fragment;
   }

   @Override
   public final void onPageFinished(WebView view, String url) {
      switch (this.kind) {
         default:
            {
               String message = "Payment webview finished loading url: " + url;
               Logger2.debug("PaymentInputFragment", message, true);
               PaymentInputFragment fragment = (PaymentInputFragment) this.fragment;
               // Redirect target URLs are handled elsewhere and do not count as a loaded payment
               // page.
               if (!fragment.isPageFinishedRedirectUrl(url)) {
                  super.onPageFinished(view, url);
                  if (!fragment.pageLoadedWithErrors) {
                     Context context = view.getContext();
                     // A finish while offline is reported through the offline page instead of
                     // marking the page loaded.
                     if (!NetworkState.isOnline(context)) {
                        OfflinePageController controller = fragment.offlinePageController;
                        controller.onResult(4037, null);
                     } else {
                        fragment.pageLoaded = true;
                        // The follow-up runs half a second later on the main thread, giving the
                        // page time to settle.
                        new Handler(Looper.getMainLooper()).postDelayed(new PaymentInputRunnable(fragment, 2), 500L);
                     }
                  }
               }
               return;
            }
      }
   }

   @Override
   public final void onPageStarted(WebView view, String url, Bitmap favicon) {
      switch (this.kind) {
         default:
            {
               String message = "Payment webview started loading url: " + url;
               Logger2.debug("PaymentInputFragment", message, true);
               PaymentInputFragment fragment = (PaymentInputFragment) this.fragment;

               // Only a live fragment and a non-redirect URL reset the load state and start a new
               // timeout.
               if (FragmentChecks.isActive(fragment) && !fragment.isPageFinishedRedirectUrl(url)) {
                  OfflinePageController controller = fragment.offlinePageController;
                  controller.onAction(R.string.dialog_loading_payment_url_spinner_message_loading);
                  fragment.getBinding().progressView.setVisibility(View.VISIBLE);
                  fragment.pageLoaded = false;
                  fragment.pageLoadedWithErrors = false;
                  // Any previous timeout thread is interrupted first so only one timeout watches
                  // the current load.
                  Thread thread = fragment.timeoutThread;
                  if (thread != null) {
                     thread.interrupt();
                  }
                  Thread timeoutThread = new Thread(new PaymentInputRunnable(fragment, 1));
                  timeoutThread.setPriority(Thread.MIN_PRIORITY);
                  timeoutThread.start();
                  fragment.timeoutThread = timeoutThread;
                  super.onPageStarted(view, url, favicon);
               }
               return;
            }
      }
   }

   @Override
   public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
      switch (this.kind) {
         case 1:
            {
               String message = "Payment webview got error: " + errorCode + ". Description: " + description;
               PaymentInputFragment fragment = (PaymentInputFragment) this.fragment;
               Logger2.warn("PaymentInputFragment", message, null, fragment.traceId, 20);

               // A failing URL that is a finish URL is treated as completion, not an error.
               if (fragment.isAdded() && !fragment.handleFinishUrl(failingUrl)) {
                  fragment.pageLoadedWithErrors = true;
                  Context context = view.getContext();
                  // Offline or a disconnect error shows the offline result; an unknown URL scheme
                  // and other errors get distinct message codes.
                  if (NetworkState.isOnline(context)
                        && !StringUtils.contains(description, "net::ERR_INTERNET_DISCONNECTED", false)) {
                     OfflinePageController controller;
                     MessageException exception;
                     if (StringUtils.contains(description, "net::ERR_UNKNOWN_URL_SCHEME", false)) {
                        Context context1 = view.getContext();
                        exception = new MessageException("INVALID_WEBVIEW_URL", context1, null, null, fragment.traceId, 8);
                        controller = fragment.offlinePageController;
                        controller.onError(exception, 4037, null);
                     } else {
                        Context context2 = view.getContext();
                        exception = new MessageException("GENERAL_IO_EXCEPTION", context2, null, null, fragment.traceId, 8);
                        controller = fragment.offlinePageController;
                        controller.onError(exception, 4037, null);
                     }
                  } else {
                     OfflinePageController controller = fragment.offlinePageController;
                     controller.onResult(4037, null);
                  }
               }
               return;
            }
         default:
            super.onReceivedError(view, errorCode, description, failingUrl);
            return;
      }
   }

   @Override
   public final boolean shouldOverrideUrlLoading(WebView view, String url) {
      switch (this.kind) {
         case 1:
            {
               String message = "Payment webview got redirect: " + url;
               PaymentInputFragment fragment = (PaymentInputFragment) this.fragment;
               Logger2.warn("PaymentInputFragment", message, null, fragment.traceId, 20);
               boolean result;
               // Returning true tells the WebView the URL was handled, and loading is stopped so
               // the redirect target never renders.
               if (fragment.handleFinishUrl(url)) {
                  fragment.getBinding().webView.stopLoading();
                  result = true;
               } else {
                  result = false;
               }
               return result;
            }
         default:
            return super.shouldOverrideUrlLoading(view, url);
      }
   }
}
