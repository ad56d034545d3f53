/*
 * Wraps an already inflated LinearLayout with no child views bound, and returns it unchanged as
 * the root.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class LinearLayoutBinding implements ViewBinding {

  public final LinearLayout root;

  public LinearLayoutBinding(LinearLayout root) {
    this.root = root;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }
}
