/*
 * Wraps an item cell's root view and looks up no children, so the binding offers nothing beyond
 * getRoot returning that same view.
 */
package no.calvadex.mobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import no.fylkestrafikk.tromsbillett.R;

/**
 * View binding for item_cell.xml, with the views the code uses.
 */
public final class ItemCellBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  public ItemCellBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCellBinding bind(@NonNull View rootView) {
    // bind rejects a null root with the message "rootView"; any non-null view, whatever its type,
    // is accepted and stored as is.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ItemCellBinding((View) rootView);
  }
}
