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

import app.fragment.controller.OfflinePageController;
import app.ticket4.CollectionFactory;
import app.util.AppGlobals;
import launch.LaunchIntents;
import app.service.Logger2;
import no.calvadex.mobile.controller.fragment.FragmentControllerBase;
import no.calvadex.mobile.exception.MessageCodeException;
import payment.PaymentOptions;

/**
 * Kind 0 of the FragmentWebViewClient hub (the city bike page), moved here: the page is shown
 * only when it finished without an error, the page's app links open the payment picker or the
 * buy screen, other links go to the system, and a load error shows the offline or error page.
 */
public final class CityBikeWebViewClient extends WebViewClient {
   public static final int KIND_CITY_BIKE;

   // 0: city bike page
   public final int kind;
   public final FragmentControllerBase fragment;

   static {
      KIND_CITY_BIKE = 0;
   }

   public CityBikeWebViewClient(CityBikeFragment fragment) {
      super();
      this.kind = 0;
      this.fragment = fragment;
   }

   @Override
   public final void onPageFinished(WebView view, String url) {
      switch (this.kind) {
         case 0:
            {
               super.onPageFinished(view, url);
               CityBikeFragment fragment = (CityBikeFragment) this.fragment;
               // An error during this load hides the view and clears the flag so the next load
               // starts clean; only an error-free finish shows the page and dismisses the offline
               // page.
               if (fragment.hasError) {
                  view.setVisibility(8);
                  fragment.hasError = false;
               } else {
                  fragment.webViewHasLoaded = true;
                  view.setVisibility(0);
                  OfflinePageController offlinePageController = fragment.offlinePageController;
                  offlinePageController.onDismiss();
               }
               return;
            }
         default:
            super.onPageFinished(view, url);
            return;
      }
   }

   @Override
   public final void onPageStarted(WebView view, String url, Bitmap favicon) {
      switch (this.kind) {
         case 0:
            super.onPageStarted(view, url, favicon);
            if (view != null) {
               // The city bike page stays hidden while loading and is shown only by
               // onPageFinished.
               view.setVisibility(8);
            }
            return;
         default:
            super.onPageStarted(view, url, favicon);
            return;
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
               // Starts true, so a missing request or URL blocks navigation; only a missing
               // context lets the WebView load it.
               boolean result = true;
               if (uri != null) {
                  String url = uri.toString();
                  if (url != null) {
                     CityBikeFragment fragment = (CityBikeFragment) this.fragment;
                     Context context = fragment.getContext();
                     if (context == null) {
                        result = false;
                     } else {
                        // Intercept the app links from the page and open the matching screen in the app
                        String message = "WebView got redirect to: " + url;
                        Logger2.warn(CityBikeFragment.TAG, message, null, fragment.getFragmentTraceId(), 20);
                        if (Objects.equals(url, "kollektivkameratene://addPayment")) {
                           PaymentFormMode mode = PaymentFormMode.SAVE_AGREEMENT;
                           PaymentOptions options = new PaymentOptions(false, false, true, 11);
                           Intent intent = PickNewPaymentFragmentCompanion.createIntent(context, mode, options);
                           // The request codes 2027 and 2028 tell the fragment which launched
                           // screen a result belongs to.
                           fragment.startActivityForResult(intent, 2027);
                        } else if (Objects.equals(url, "kollektivkameratene://buyTicket")) {
                           Intent intent = LaunchIntents.createIntent(context, true);
                           fragment.startActivityForResult(intent, 2028);
                        } else {
                           // Any other URL is handed to the system; failure to open it, such as no
                           // app for the scheme, is logged and the WebView still stays put.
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

   @Override
   public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
      switch (this.kind) {
         case 0:
            {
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
                  view.setVisibility(8);
               }

               // A disconnect shows the offline state; anything else shows a general IO error.
               if (Objects.equals(description, "net::ERR_INTERNET_DISCONNECTED")) {
                  OfflinePageController controller = fragment.offlinePageController;
                  controller.onResult(4088, null);
               } else {
                  OfflinePageController controller = fragment.offlinePageController;
                  CollectionFactory.showError(controller, exception, 4088, 4);
               }

               // Set after the error UI so the following onPageFinished hides the view instead of
               // showing the broken page.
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
