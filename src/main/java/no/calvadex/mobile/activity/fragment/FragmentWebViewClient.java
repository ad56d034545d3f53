/*
 * Drives the web views of two screens, with kind choosing between a city bike page and a payment
 * page. For the city bike page, the view stays hidden while a page loads, and an error flags the
 * fragment so the finished page stays hidden behind the offline controller. App links from that
 * page open app screens or outside apps. For the payment page, each start shows a spinner and
 * replaces a background thread stored on the fragment, and each finish checks connectivity and
 * schedules a follow-up on the main thread. Redirects to finish URLs are handed to the fragment
 * instead of loading. Flags on the fragment let an error reported during a load change what the
 * finish callback does.
 */
package no.calvadex.mobile.activity.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Objects;

import connectivity.NetworkState;
import app.fragment.controller.OfflinePageController;
import app.ticket4.CollectionFactory;
import app.util.AppGlobals;
import launch.LaunchIntents;
import lifecycle.FragmentChecks;
import app.service.Logger2;
import no.fylkestrafikk.tromsbillett.R;
import no.calvadex.mobile.controller.fragment.FragmentControllerBase;
import no.calvadex.mobile.exception.MessageCodeException;
import no.calvadex.mobile.exception.MessageException;
import payment.PaymentOptions;
import app.text.StringUtils;

public final class FragmentWebViewClient extends WebViewClient {
   /**
    * The kind value for the city bike page; the payment page uses 1.
    */
   public static final int KIND_CITY_BIKE;

   // 0: city bike page, 1: payment page
   public final int kind;
   public final FragmentControllerBase fragment;

   static {
      KIND_CITY_BIKE = 0;
   }

   /**
    * kind must match the fragment type. The callbacks cast fragment to CityBikeFragment for 0 and
    * to PaymentInputFragment otherwise.
    */
   public FragmentWebViewClient(FragmentControllerBase fragment, int kind) {
      super();
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final void onPageFinished(WebView view, String url) {
      switch (this.kind) {
         case 0:
            {
               super.onPageFinished(view, url);
               CityBikeFragment fragment = (CityBikeFragment) this.fragment;
               // hasError is set by onReceivedError during this load. Clearing it here lets the
               // next load show its page.
               if (fragment.hasError) {
                  view.setVisibility(View.GONE);
                  fragment.hasError = false;
               } else {
                  fragment.webViewHasLoaded = true;
                  view.setVisibility(View.VISIBLE);
                  OfflinePageController offlinePageController = fragment.offlinePageController;
                  // Dismissing the offline page reveals the content that just loaded.
                  offlinePageController.onDismiss();
               }
               return;
            }
         default:
            {
               String message = "Payment webview finished loading url: " + url;
               Logger2.debug("PaymentInputFragment", message, true);
               PaymentInputFragment fragment = (PaymentInputFragment) this.fragment;
               // Finish URLs are handled by the fragment, so their page-finish events are ignored.
               if (!fragment.isPageFinishedRedirectUrl(url)) {
                  super.onPageFinished(view, url);
                  // An error in this load already updated the offline controller, so the finish
                  // does nothing more.
                  if (!fragment.pageLoadedWithErrors) {
                     Context context = view.getContext();
                     if (!NetworkState.isOnline(context)) {
                        OfflinePageController controller = fragment.offlinePageController;
                        controller.onResult(4037, null);
                     } else {
                        fragment.pageLoaded = true;
                        // Runs the runnable's second mode half a second later on the main looper,
                        // where view work is allowed.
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
         case 0:
            super.onPageStarted(view, url, favicon);
            if (view != null) {
               // The view stays hidden until onPageFinished decides whether the load succeeded.
               view.setVisibility(View.GONE);
            }
            return;
         default:
            {
               String message = "Payment webview started loading url: " + url;
               Logger2.debug("PaymentInputFragment", message, true);
               PaymentInputFragment fragment = (PaymentInputFragment) this.fragment;

               // A start for a finish URL, or one in a fragment that is no longer active, skips
               // the spinner, the flag resets and the base call.
               if (FragmentChecks.isActive(fragment) && !fragment.isPageFinishedRedirectUrl(url)) {
                  OfflinePageController controller = fragment.offlinePageController;
                  controller.onAction(R.string.dialog_loading_payment_url_spinner_message_loading);
                  fragment.getBinding().progressView.setVisibility(View.VISIBLE);
                  fragment.pageLoaded = false;
                  fragment.pageLoadedWithErrors = false;
                  // The thread of an earlier load is interrupted, so the new load's thread
                  // replaces it rather than running alongside.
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

   /**
    * Older error callback, used by the payment page. The platform's default for the request-based
    * overload forwards main-frame errors here.
    */
   @Override
   public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
      switch (this.kind) {
         case 1:
            {
               String message = "Payment webview got error: " + errorCode + ". Description: " + description;
               PaymentInputFragment fragment = (PaymentInputFragment) this.fragment;
               Logger2.warn("PaymentInputFragment", message, null, fragment.traceId, 20);

               // A failing URL that the fragment accepts as a finish URL is not treated as an
               // error.
               if (fragment.isAdded() && !fragment.handleFinishUrl(failingUrl)) {
                  fragment.pageLoadedWithErrors = true;
                  Context context = view.getContext();
                  // When online with a real failure, an unknown URL scheme gets its own message
                  // code and other failures a general IO code. When offline, or when the
                  // description says disconnected, the offline result is shown instead.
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

   /**
    * Payment redirects also arrive here through the platform default of the request-based
    * overload, which passes the request's URL as a string.
    */
   @Override
   public final boolean shouldOverrideUrlLoading(WebView view, String url) {
      switch (this.kind) {
         case 1:
            {
               String message = "Payment webview got redirect: " + url;
               PaymentInputFragment fragment = (PaymentInputFragment) this.fragment;
               Logger2.warn("PaymentInputFragment", message, null, fragment.traceId, 20);
               boolean result;
               // Returning true cancels the navigation, and stopLoading halts the current load
               // once the fragment has taken the finish URL.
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

   @Override
   public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
      switch (this.kind) {
         case 0:
            {
               Uri uri;
               if (request != null) {
                  uri = request.getUrl();
               } else {
                  uri = null;
               }
               // Starts as true, so a missing request or URL is blocked rather than loaded.
               boolean result = true;
               if (uri != null) {
                  String url = uri.toString();
                  if (url != null) {
                     CityBikeFragment fragment = (CityBikeFragment) this.fragment;
                     Context context = fragment.getContext();
                     if (context == null) {
                        // Without a context, the WebView is left to load the URL itself.
                        result = false;
                     } else {
                        // Intercept the app links from the page and open the matching screen in the app
                        String message = "WebView got redirect to: " + url;
                        Logger2.warn(CityBikeFragment.TAG, message, null, fragment.getFragmentTraceId(), 20);
                        // Two fixed app links open app screens for a result: the payment form in
                        // save-agreement mode and the launch screen, each with its own request
                        // code.
                        if (Objects.equals(url, "kollektivkameratene://addPayment")) {
                           PaymentFormMode mode = PaymentFormMode.SAVE_AGREEMENT;
                           PaymentOptions options = new PaymentOptions(false, false, true, 11);
                           Intent intent = PickNewPaymentFragmentCompanion.createIntent(context, mode, options);
                           fragment.startActivityForResult(intent, 2027);
                        } else if (Objects.equals(url, "kollektivkameratene://buyTicket")) {
                           Intent intent = LaunchIntents.createIntent(context, true);
                           fragment.startActivityForResult(intent, 2028);
                        } else {
                           // Every other URL goes to whatever app handles ACTION_VIEW. If that
                           // throws, the exception is logged, and the WebView still does not
                           // navigate.
                           try {
                              Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                              fragment.startActivity(intent);
                              String message2 = "WebView redirected to: " + url;
                              Logger2.warn(CityBikeFragment.TAG, message2, null, fragment.getFragmentTraceId(), 20);
                           } catch (Exception e) {
                              Logger2 logger = AppGlobals.LOGGER;
                              String message3 = "WebView could not redirect to: " + url;
                              Logger2.logException(logger, CityBikeFragment.TAG, message3, e, null,
                                    fragment.getFragmentTraceId(), 40);
                           }
                        }
                     }
                  }
               }
               return result;
            }
         default:
            return super.shouldOverrideUrlLoading(view, request);
      }
   }

   /**
    * City bike errors. This overload is called for subresources as well as the main page, so any
    * failed resource hides the page.
    */
   @Override
   public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
      switch (this.kind) {
         case 0:
            {
               // error may be null, in which case the log shows null for both the code and the
               // description.
               Integer errorCode = error != null ? Integer.valueOf(error.getErrorCode()) : null;

               String description = null;
               if (error != null) {
                  CharSequence charSequence = error.getDescription();
                  if (charSequence != null) {
                     description = charSequence.toString();
                  }
               }

               String tag = CityBikeFragment.TAG;
               String message = "Failed to load WebView. ErrorCode: " + errorCode + ", Description: " + description;
               CityBikeFragment fragment = (CityBikeFragment) this.fragment;
               Logger2.error(tag, message, fragment.getFragmentTraceId());
               MessageCodeException exception = new MessageCodeException("GENERAL_IO_EXCEPTION", null,
                     fragment.getFragmentTraceId(), 6);
               if (view != null) {
                  view.setVisibility(View.GONE);
               }

               // The disconnected description shows the offline result. Any other failure shows
               // the general IO error through the offline controller.
               if (Objects.equals(description, "net::ERR_INTERNET_DISCONNECTED")) {
                  OfflinePageController controller = fragment.offlinePageController;
                  controller.onResult(4088, null);
               } else {
                  OfflinePageController controller = fragment.offlinePageController;
                  CollectionFactory.showError(controller, exception, 4088, 4);
               }

               // hasError makes the following onPageFinished hide the view instead of showing it.
               fragment.hasError = true;
               fragment.webViewHasLoaded = false;
               return;
            }
         default:
            super.onReceivedError(view, request, error);
            return;
      }
   }
}
