/*
 * View binding for a layout made of a single FrameLayout; getRoot returns that same container,
 * typed as FrameLayout.
 */
package app.ui.binding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class ContainerBinding implements ViewBinding {
  public final FrameLayout container;

  public ContainerBinding(FrameLayout container) {
    this.container = container;
  }

  @Override
  public FrameLayout getRoot() {
    return container;
  }
}
