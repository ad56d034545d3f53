/*
 * Binds the info bubble's LinearLayout root with its body text and title text. The constructor is
 * private, so instances come only from bind, either directly or through one of the inflate
 * methods. bind checks text before title_text and throws for the first one absent.
 */
package no.calvadex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.fylkestrafikk.tromsbillett.R;

/**
 * View binding for info_bubble_view.xml (the info bubble's text and its close title), with the
 * views InfoBubbleView uses.
 */
public final class InfoBubbleViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView titleText;

  private InfoBubbleViewBinding(@NonNull LinearLayout rootView, @NonNull TextView text,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.text = text;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoBubbleViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached bubble with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoBubbleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only supplies layout params. The view is added below
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.info_bubble_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoBubbleViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order decides which id the error names: when both views are missing, text is
      // reported.
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      // A root of any type other than LinearLayout throws ClassCastException at this cast.
      return new InfoBubbleViewBinding((LinearLayout) rootView, text, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
