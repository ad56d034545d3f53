/*
 * Wraps one separator view as a ViewBinding so it can be nested as a field in other bindings.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of a separator line: the root is the line itself (root and view are the same view).
 */
public final class SeparatorBinding implements ViewBinding {
  @NonNull
  public final View root;

  @NonNull
  public final View view;

  public SeparatorBinding(@NonNull View root) {
    this.root = root;
    this.view = root;
  }

  @NonNull
  @Override
  public View getRoot() {
    return root;
  }

  @NonNull
  public static SeparatorBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Any non-null view is accepted as the separator and no type or id is checked, so root, view
    // and getRoot all return that same view.
    return new SeparatorBinding(rootView);
  }
}
