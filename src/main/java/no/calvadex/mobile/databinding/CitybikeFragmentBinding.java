/*
 * Finds the city bike page's web view and its error card views under a root FrameLayout and hands
 * them out as final fields. bind is the only way in: it checks each id in turn and fails on the
 * first one missing, so a binding that gets created always has every view. The web view is
 * reachable under two field names that refer to one object.
 */
package no.calvadex.mobile.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.fylkestrafikk.tromsbillett.R;

/**
 * View binding for citybike_fragment.xml (the city bike web page and its location error card),
 * with the views CityBikeFragment uses.
 */
public final class CitybikeFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final WebView cityBikeWebView;

  /** The same web view under the name the url callback reads (CityBikeCallback kind 0). */
  @NonNull
  public final WebView webView;

  @NonNull
  public final Button errorButton;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView errorTitle;

  private CitybikeFragmentBinding(@NonNull FrameLayout rootView, @NonNull WebView cityBikeWebView,
      @NonNull Button errorButton, @NonNull ImageView errorIcon, @NonNull TextView errorMessage,
      @NonNull TextView errorTitle) {
    this.rootView = rootView;
    this.cityBikeWebView = cityBikeWebView;
    // Both fields point at the same WebView, so settings or page loads made through either name
    // act on one view.
    this.webView = cityBikeWebView;
    this.errorButton = errorButton;
    this.errorIcon = errorIcon;
    this.errorMessage = errorMessage;
    this.errorTitle = errorTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CitybikeFragmentBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, on a miss, it still holds the failed id for the
    // exception message.
    int id = R.id.city_bike_web_view;
    missingId: {
      WebView cityBikeWebView = ViewBindings.findChildViewById(rootView, id);
      if (cityBikeWebView == null) {
        break missingId;
      }
      id = R.id.error_button;
      Button errorButton = ViewBindings.findChildViewById(rootView, id);
      if (errorButton == null) {
        break missingId;
      }
      id = R.id.error_icon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }
      id = R.id.error_message;
      TextView errorMessage = ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }
      id = R.id.error_title;
      TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }
      // The cast requires the layout's root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new CitybikeFragmentBinding((FrameLayout) rootView, cityBikeWebView, errorButton,
          errorIcon, errorMessage, errorTitle);
    }
    // Reached only by break. For example, if error_icon is absent, getResourceName returns its
    // full name in the package:id/error_icon form and the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
