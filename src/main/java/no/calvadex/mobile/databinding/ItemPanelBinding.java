/*
 * Wraps an item panel's root view without finding any child views; getRoot hands back the very
 * view given to bind or the constructor.
 */
package no.calvadex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import no.fylkestrafikk.tromsbillett.R;

/**
 * View binding for item_panel.xml, with the views the code uses.
 */
public final class ItemPanelBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public ItemPanelBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPanelBinding bind(@NonNull View rootView) {
    // A null root stops here with NullPointerException("rootView"). Otherwise the view is stored
    // uncast and unchecked for type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemPanelBinding((View) rootView);
  }
}
