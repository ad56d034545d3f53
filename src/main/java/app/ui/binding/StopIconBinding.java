/*
 * Wraps a stop icon whose root view is itself the ImageView, so there are no child lookups and
 * getRoot returns that same view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of layout/stop_icon (generated form; its root is the only view). */
public final class StopIconBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private StopIconBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static StopIconBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not an ImageView fails here with a ClassCastException.
    return new StopIconBinding((ImageView) rootView);
  }
}
