/*
 * Wraps a root view and one content view for code that expects a ViewBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * A binding of a root and one content view (an included layout's root and its only child, or the
 * same view twice).
 */
public final class LinkMessageDialogBinding implements ViewBinding {
  @NonNull
  public final View root;

  @NonNull
  public final View view;

  public LinkMessageDialogBinding(@NonNull View root, @NonNull View view) {
    this.root = root;
    this.view = view;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static LinkMessageDialogBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // bind() has no child to look for, so the same view fills both fields and view equals root.
    return new LinkMessageDialogBinding(rootView, rootView);
  }
}
