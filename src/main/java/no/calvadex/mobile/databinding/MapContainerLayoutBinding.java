/*
 * Wraps the map container's root view in a binding. The constructor is private, so bind is the
 * only way in, and getRoot returns the view given to bind.
 */
package no.calvadex.mobile.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the map's container layout, in view binding's generated form; its one caller
 * (reise.map.MapContainerBinder) binds the root and reads no child view.
 */
public final class MapContainerLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private MapContainerLayoutBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapContainerLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The view must be a FrameLayout or this cast throws ClassCastException; a null view is
    // stopped by the explicit check above with the message "rootView".
    return new MapContainerLayoutBinding((FrameLayout) rootView);
  }
}
